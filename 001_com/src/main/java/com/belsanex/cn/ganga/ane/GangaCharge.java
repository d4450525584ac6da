/*
 * Reads five arguments from the ActionScript caller (a name, two ints for price and count, and two
 * callback strings) and passes them with the activity to SFOnlineHelper.charge. Each call builds a
 * new PayResultListener that holds the FREContext, so the result event goes back to the context
 * that started that charge. When the SDK reports a result, the listener sends a status event whose
 * code is the JSON text {"callbackType":"charge","data":"charge"}. The result code, orderId and
 * extra appear only in the log.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaCharge implements FREFunction {
    /**
     * Keeps the context next to the SDK listener. The inner listener reads context through
     * PayResultListener.this, so the constructor must set it before the listener is handed to the
     * SDK.
     */
    static class PayResultListener {
        FREContext context;
        private SFOnlinePayResultListener payResultListener = new SFOnlinePayResultListener() {
            @Override // com.belsanex.cn.ganga.helper.SFOnlinePayResultListener
            public void onPayResult(int code, String orderId, String extra) {
                Log.w("sfwarning", "GangaPayExtend onPayResult code = " + code + " orderId = " + orderId + " extra = " + extra);
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("callbackType", "charge");
                    jobj.put("data", "charge");
                    if (PayResultListener.this.context != null) {
                        Log.w("sfwarning", "dispatchStatusEventAsync charge did = " + code);
                        // The whole payload goes in the code argument; the level argument is the
                        // empty string.
                        PayResultListener.this.context.dispatchStatusEventAsync(jobj.toString(), "");
                    } else {
                        Log.w("sfwarning", "dispatchStatusEventAsync charge canceled: context is null");
                    }
                } catch (JSONException e) {
                    Log.w("sfwarning", "GangaInitSDK JSONException = " + e.toString());
                    e.printStackTrace();
                }
            }

            @Override // com.belsanex.cn.ganga.helper.SFOnlinePayResultListener
            public void unknow(String orderId, String extra) {
            }
        };

        public PayResultListener(FREContext context) {
            this.context = context;
        }
    }

    @Override // com.adobe.fre.FREFunction
    public FREObject call(FREContext context, FREObject[] args) {
        Log.w("sfwarning", "GangaCharge calling...");
        try {
            // The argument order is fixed: 0 name, 1 price, 2 count, 3 callBackInfo, 4
            // callBackUrl. With fewer than five args an ArrayIndexOutOfBoundsException is thrown,
            // and none of the catches below handle it.
            String name = args[0].getAsString();
            int price = args[1].getAsInt();
            int count = args[2].getAsInt();
            String callBackInfo = args[3].getAsString();
            String callBackUrl = args[4].getAsString();
            SFOnlineHelper.charge(context.getActivity(), name, price, count, callBackInfo, callBackUrl, new PayResultListener(context).payResultListener);
        } catch (IllegalStateException e) {
            // Each of these failures is only printed. charge is not called, no event is sent, and
            // the caller gets null.
            e.printStackTrace();
        } catch (FRETypeMismatchException e2) {
            e2.printStackTrace();
        } catch (FREInvalidObjectException e3) {
            e3.printStackTrace();
        } catch (FREWrongThreadException e4) {
            e4.printStackTrace();
        }
        // Always returns null; the outcome arrives later as a status event.
        return null;
    }
}
