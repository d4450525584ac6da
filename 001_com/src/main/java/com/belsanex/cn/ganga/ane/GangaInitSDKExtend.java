/*
 * Starts SDK initialization through SFOnlineHelper.onCreate for the context's activity and returns
 * null at once. Each init response is later forwarded to ActionScript as a status event whose code
 * is {"callbackType":"initResponse","data":{"tag":...,"value":...}}.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaInitSDKExtend implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaInitSDKExtend calling...");
		SFOnlineHelper.onCreate(context.getActivity(),
				new SFOnlineInitListener() {

					// May run after call() has returned, which is why context is final and
					// captured here; tag and value are passed on unchanged.
					@Override
					public void onResponse(String tag, String value) {
						Log.w("sfwarning", " init response tag = " + tag + " value = "+ value);
						JSONObject jobj = new JSONObject();
						try {
							jobj.put("callbackType", "initResponse");
							JSONObject jdata = new JSONObject();
							jdata.put("tag", tag);
							jdata.put("value", value);
							jobj.put("data", jdata);
							Log.w("sfwarning", "dispatchStatusEventAsync initResponse");
							context.dispatchStatusEventAsync(jobj.toString(), "");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
		return null;
	}

}
