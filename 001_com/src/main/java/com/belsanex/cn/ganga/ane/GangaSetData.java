/*
 * Reads a key and a value from the first two arguments and passes them to SFOnlineHelper.setData
 * for the context's activity. If either read fails, the exception is printed and no data is set.
 * Nothing is sent back to ActionScript.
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

public class GangaSetData implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaSetData");
		try {
			String key = args[0].getAsString();
			String value = args[1].getAsString();
			Log.w("sfwarning", "GangaSetData key = " + key + " value = "+ value);
			SFOnlineHelper.setData(context.getActivity(), key, value);
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

}
