/*
 * Asks SFOnlineHelper whether music is enabled. Instead of returning the flag, it sends it to
 * ActionScript as the status event {"callbackType":"isMusicEnable","data":true|false}.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaMusicEnable implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaMusicEnable calling...");
		boolean enabled = SFOnlineHelper.isMusicEnabled(context.getActivity());
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("callbackType", "isMusicEnable");
			// Stored as a JSON boolean, so the event carries true or false rather than a string.
			jobj.put("data", enabled);
			if (context != null) {
				Log.w("sfwarning", "dispatchStatusEventAsync isMusicEnable");
				context.dispatchStatusEventAsync(jobj.toString(), "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

}
