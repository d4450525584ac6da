/*
 * Asks the SDK to run its exit flow for the current activity and turns its answers into status
 * events with callbackType "exitApp". call stores the context in mContext before calling
 * SFOnlineHelper.exit. The exitListener field reads mContext when the SDK answers, so the event
 * goes to the context of the latest call. onSDKExit sends "onSDKExitSuccess" or "onSDKExitFail" as
 * data, and onNoExiterProvide sends "onNoExiterProvide".
 */
package com.belsanex.cn.ganga.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaExit implements FREFunction {
    /**
     * Set by each call and read by exitListener. While it is null the listener sends nothing.
     */
    private FREContext mContext;
    /**
     * One listener per GangaExit instance, reused across all calls.
     */
    SFOnlineExitListener exitListener = new SFOnlineExitListener() {
        @Override // com.belsanex.cn.ganga.helper.SFOnlineExitListener
        public void onSDKExit(boolean mIsExit) {
            Log.w(GangaContext.TAG, "GangaExit onSDKExit bool = " + mIsExit);
            // Example: mIsExit true gives {"callbackType":"exitApp","data":"onSDKExitSuccess"}.
            String str = mIsExit ? "onSDKExitSuccess" : "onSDKExitFail";
            JSONObject jobj = new JSONObject();
            try {
                Log.w(GangaContext.TAG, "dispatchStatusEventAsync exitApp str = " + str);
                jobj.put("callbackType", "exitApp");
                if (str != null) {
                    jobj.put("data", str);
                }
                if (GangaExit.this.mContext != null) {
                    GangaExit.this.mContext.dispatchStatusEventAsync(jobj.toString(), "");
                }
            } catch (JSONException e) {
                Log.w(GangaContext.TAG, "dispatchStatusEventAsync e = " + e.toString());
                e.printStackTrace();
            }
        }

        @Override // com.belsanex.cn.ganga.helper.SFOnlineExitListener
        public void onNoExiterProvide() {
            JSONObject jobj = new JSONObject();
            try {
                Log.w(GangaContext.TAG, "dispatchStatusEventAsync exitApp onNoExiterProvide");
                jobj.put("callbackType", "exitApp");
                jobj.put("data", "onNoExiterProvide");
                if (GangaExit.this.mContext != null) {
                    GangaExit.this.mContext.dispatchStatusEventAsync(jobj.toString(), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override // com.adobe.fre.FREFunction
    public FREObject call(FREContext context, FREObject[] args) {
        Log.w(GangaContext.TAG, "GangaExit ");
        // Assigned before exit is called, so the listener finds the context when the SDK answers.
        this.mContext = context;
        SFOnlineHelper.exit(context.getActivity(), this.exitListener);
        return null;
    }
}
