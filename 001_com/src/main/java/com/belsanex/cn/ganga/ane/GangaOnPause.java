/*
 * Forwards the pause lifecycle step to SFOnlineHelper.onPause for the context's activity; nothing
 * is returned to ActionScript.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

public class GangaOnPause implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaOnPause calling...");
		SFOnlineHelper.onPause(context.getActivity());
		return null;
	}

}
