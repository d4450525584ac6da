/*
 * Asks SFOnlineHelper to log out for the context's activity, passing the fixed string "LoginOut",
 * and returns null without sending any event.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaLogout implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaLogout calling...");
		SFOnlineHelper.logout(context.getActivity(), "LoginOut");
		return null;
	}

}
