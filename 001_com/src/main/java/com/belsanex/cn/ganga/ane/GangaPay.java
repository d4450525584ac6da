/*
 * Starts a payment from five ActionScript arguments and hands SFOnlineHelper a listener bound to
 * the calling context. The arguments are, in order, unit price (int), unit name, count (int),
 * callback info and callback URL. When the payment finishes, the listener packs the six result
 * values into {"callbackType":"pay","data":{...}} and dispatches it as a status event.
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

public class GangaPay implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaPay calling...");
		try {
			// All arguments are read before pay is called, so a bad value at any index prints the
			// exception and starts no payment.
			int unitPrice = args[0].getAsInt();
			String unitName = args[1].getAsString();
			int count = args[2].getAsInt();
			String callBackInfo = args[3].getAsString();
			String callBackUrl = args[4].getAsString();
			Log.w("sfwarning", " pay unitPrice =" + unitPrice + " unitName = "
					+ unitName + " count = " + count);
			SFOnlineHelper.pay(context.getActivity(), unitPrice, unitName,
					count, callBackInfo, callBackUrl,
					new PayResultListener(context).payResultListener);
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
	 * Keeps the context for the anonymous listener, which reads it only when onPayFinish runs,
	 * after the constructor has set it.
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

				Log.w("sfwarning", "payResult = " + payResult + " unitPrice ="
						+ unitPrice + " unitPurchased =" + unitPurchased
						+ "orderType =" + orderType + " orderId = " + orderId
						+ " extInfo = " + extInfo);
				// The three ints go in as JSON numbers and the strings as given. A null string
				// leaves its key out, since JSONObject.put with a null value removes the mapping.
				JSONObject jobj = new JSONObject();
				try {
					jobj.put("callbackType", "pay");
					JSONObject jdata = new JSONObject();
					jdata.put("payResult", payResult);
					jdata.put("unitPrice", unitPrice);
					jdata.put("unitPurchased", unitPurchased);
					jdata.put("orderType", orderType);
					jdata.put("orderId", orderId);
					jdata.put("extInfo", extInfo);
					jobj.put("data", jdata);
					if (context != null) {
						Log.w("sfwarning", "dispatchStatusEventAsync pay");
						context.dispatchStatusEventAsync(jobj.toString(), "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}
}
