/*
 * Passes a data string to SFOnlineHelper.extend together with a number of named callbacks, then
 * reports the SDK's return value. The second argument gives the callback count n. The method
 * builds n SFExpandListener objects keyed "callback1" to "callbackn", and each one sends an
 * "expandcallback" event carrying its own name, tag and value. After extend returns, its result is
 * sent as an "expandreturn" event.
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.belsanex.cn.ganga.helper.SFExpandListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaExtend implements FREFunction {
    @Override // com.adobe.fre.FREFunction
    public FREObject call(final FREContext context, FREObject[] args) {
        Log.w(GangaContext.TAG, "GangaExtend calling...");
        String data = null;
        String callbackCount = null;
        try {
            data = args[0].getAsString();
            // If reading the args fails, callbackCount stays null: the SDK is not called and no
            // event is sent.
            callbackCount = args[1].getAsString();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FRETypeMismatchException e2) {
            e2.printStackTrace();
        } catch (FREInvalidObjectException e3) {
            e3.printStackTrace();
        } catch (FREWrongThreadException e4) {
            e4.printStackTrace();
        }
        Log.w(GangaContext.TAG, "GangaExtend data = " + data + " callbackCount = " + callbackCount);
        if (callbackCount == null) {
            return null;
        }
        HashMap<String, SFExpandListener> callback = new HashMap<>();
        // A count that is not an integer string throws NumberFormatException out of call. A count
        // of 0 or less builds an empty map, and extend is still called.
        int count = Integer.valueOf(callbackCount).intValue();
        for (int i = 0; i < count; i++) {
            // Names start at 1: a count of 3 gives the keys callback1, callback2 and callback3.
            final String callbackName = "callback" + String.valueOf(i + 1);
            SFExpandListener mCallback = new SFExpandListener() {
                @Override // com.belsanex.cn.ganga.helper.SFExpandListener
                public void onResponse(String tag, String value) {
                    Log.w(GangaContext.TAG, " extendResponse tag = " + tag + " value = " + value + " desp = " + callbackName);
                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("callbackType", "expandcallback");
                        // Example payload:
                        // {"callbackType":"expandcallback","data":{"callbackIndex":"callback2","tag":...,"value":...}}.
                        // The nested callbackIndex tells the caller which callback fired.
                        JSONObject jdata = new JSONObject();
                        jdata.put("callbackIndex", callbackName);
                        jdata.put("tag", tag);
                        jdata.put("value", value);
                        jobj.put("data", jdata);
                        context.dispatchStatusEventAsync(jobj.toString(), "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            callback.put(callbackName, mCallback);
        }
        // The SDK receives the callbacks by name and returns a string, which is forwarded
        // unchanged below.
        String expandResult = SFOnlineHelper.extend(context.getActivity(), data, callback);
        Log.w(GangaContext.TAG, "expandreturn = " + expandResult);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("callbackType", "expandreturn");
            jobj.put("data", expandResult);
            if (context != null) {
                Log.w(GangaContext.TAG, "dispatchStatusEventAsync expandreturn");
                context.dispatchStatusEventAsync(jobj.toString(), "");
            }
        } catch (Exception e5) {
        }
        return null;
    }
}
