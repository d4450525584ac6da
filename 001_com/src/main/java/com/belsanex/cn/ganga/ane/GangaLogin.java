/*
 * Sets a login listener bound to the calling extension context, then starts a login with the
 * string read from the first argument. The listener is registered before login starts, so it is in
 * place for the result. It wraps the result code and info into
 * {"callbackType":"login","data":{"resultCode":...,"data":...}} and dispatches it as a status
 * event.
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
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaLogin implements FREFunction {
	public static int gameUserLoginResultCode;
	public static String gameuserLoginResultSid;
	public static Object gameUserLoginSync = null;
	public static boolean gotGameUserAuthenticationResult = false;

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaLogin calling...");
		String str = null;
		try {
			str = args[0].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		// A new listener is built and registered on every call, even when str is null and no login
		// is started.
		LoginListener l = new LoginListener(context);
		SFOnlineHelper.setLoginListener(context.getActivity(),
				l.loginResultListener);
		Log.w("sfwarning", "GangaLogin calling... str = " + str);
		if (str != null) {
			SFOnlineHelper.login(context.getActivity(), str);
		}
		return null;
	}

	/**
	 * The anonymous listener reads context through the enclosing instance when a result arrives,
	 * not when it is created. Because of that, the constructor's assignment is still seen, even
	 * though it runs after the field initializer.
	 */
	static class LoginListener {
		FREContext context;

		public LoginListener(FREContext context) {
			this.context = context;
		}

		private SFOnlineLoginListener loginResultListener = new SFOnlineLoginListener() {

			@Override
			public void onGameLogin(int resultCode, String loginResultInfo) {
				Log.w("sfwarning", " login resultCode = " + resultCode);
				JSONObject object = new JSONObject();
				try {
					object.put("callbackType", "login");
					JSONObject jdata = new JSONObject();
					jdata.put("resultCode", resultCode);
					jdata.put("data", loginResultInfo);
					object.put("data", jdata);
					// When no context was given, the event is skipped but the result is still
					// logged.
					if (context != null) {
						Log.w("sfwarning", "dispatchStatusEventAsync login");
						context.dispatchStatusEventAsync(object.toString(), "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}

}
