/*
 * Looks up a value for the key given as the first argument, first through IUtils.getMetaDataString
 * and then through IUtils.getMetaDataInt. It sends the result back to ActionScript as a JSON
 * status event rather than as a return value.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.base.IUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaGetMetaData implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.w("sfwarning", "GangaGetMetaData calling...");
		// Stays null if the first argument can't be read as a string, and in that case nothing is
		// looked up or dispatched.
		String key = null;
		try {
			key = args[0].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		if (key != null) {
			String metaValue = IUtils.getMetaDataString(
					context.getActivity(), key);
			if (metaValue == null) {
				// fall back to an integer meta-data value
				metaValue = String.valueOf(IUtils.getMetaDataInt(
						context.getActivity(), key));
			}
			if (metaValue != null) {
				// The event code is {"callbackType":"getMetaData","data":<value>} with an empty
				// level, so ActionScript tells callbacks apart by callbackType.
				JSONObject jobj = new JSONObject();
				try {
					Log.w("sfwarning", "dispatchStatusEventAsync metaValue = " + metaValue);
					jobj.put("callbackType", "getMetaData");
					jobj.put("data", metaValue);
					if(context!=null){
						context.dispatchStatusEventAsync(jobj.toString(), "");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
		}
	
		// The answer only reaches ActionScript through the status event.
		return null;
	}

}
