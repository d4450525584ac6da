/*
 * Starts an extended payment from seven arguments and passes SFOnlineHelper.payExtend a listener
 * tied to the calling context. The arguments are, in order, unit price (int), unit name, item
 * code, remain, count (int), callback info and callback URL. The result is sent as
 * {"callbackType":"payExtend","data":{...}} with the same six fields as the plain pay callback, so
 * ActionScript distinguishes the two only by callbackType.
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

public class GangaPayExtend implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaPayExtend calling...");
		try {
			// A read failure at any of the seven indexes stops before payExtend is called; the
			// exception is printed and null is returned.
			int unitPrice = args[0].getAsInt();
			String unitName = args[1].getAsString();
			String itemCode = args[2].getAsString();
			String remain = args[3].getAsString();
			int count = args[4].getAsInt();
			String callBackInfo = args[5].getAsString();
			String callBackUrl = args[6].getAsString();
			SFOnlineHelper.payExtend(context.getActivity(), unitPrice,
					unitName, itemCode, remain, count, callBackInfo,
					callBackUrl, new PayResultListener(context).payResultListener);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the same JSON shape as GangaPay's listener, differing only in the callbackType it
	 * writes and its log line.
	 */
	static class PayResultListener {
		FREContext context;

		public PayResultListener(FREContext context) {
			this.context = context;
		}

		private SFOnlinePayResultListener payResultListener = new SFOnlinePayResultListener() {

			@Override
			public void onPayFinish(int payResult, int unitPrice,
					int unitPurchased, String orderType, String orderId,
					String extInfo) {
				JSONObject jobj = new JSONObject();
				try {
					jobj.put("callbackType", "payExtend");
					JSONObject jdata = new JSONObject();
					jdata.put("payResult", payResult);
					jdata.put("unitPrice", unitPrice);
					jdata.put("unitPurchased", unitPurchased);
					jdata.put("orderType", orderType);
					jdata.put("orderId", orderId);
					jdata.put("extInfo", extInfo);
					jobj.put("data", jdata);
					// Without a context the result is dropped silently.
					if (context != null) {
						Log.w("sfwarning",
								"dispatchStatusEventAsync payExtend" + payResult);
						context.dispatchStatusEventAsync(jobj.toString(), "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};

	}

}
