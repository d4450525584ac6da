/*
 * Maps each function name the ActionScript side can call to the FREFunction that handles it, and
 * the runtime reads this map through getFunctions. Each call builds a new map with new handler
 * instances.
 */
package com.belsanex.cn.ganga.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class GangaContext extends FREContext {
    /**
     * Log tag shared by the handlers in this package.
     */
    public static final String TAG = "sfwarning";

    @Override // com.adobe.fre.FREContext
    public void dispose() {
    }

    @Override // com.adobe.fre.FREContext
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> functionMap = new HashMap<>();
        // "initSDK" and "initSDKExtend" both map to GangaInitSDKExtend, each to its own instance.
        functionMap.put("initSDK", new GangaInitSDKExtend());
        functionMap.put("login", new GangaLogin());
        functionMap.put("executeHttpGet", new GangaExecuteHttpGet());
        functionMap.put("logout", new GangaLogout());
        functionMap.put("charge", new GangaCharge());
        functionMap.put("pay", new GangaPay());
        functionMap.put("payExtend", new GangaPayExtend());
        functionMap.put("setRoleData", new GangaSetRoleData());
        functionMap.put("exit", new GangaExit());
        functionMap.put("onStop", new GangaOnStop());
        functionMap.put("onDestroy", new GangaOnDestroy());
        functionMap.put("onResume", new GangaOnResume());
        functionMap.put("onPause", new GangaOnPause());
        functionMap.put("onRestart", new GangaOnRestart());
        functionMap.put("setData", new GangaSetData());
        functionMap.put("isMusicEnable", new GangaMusicEnable());
        functionMap.put("getMetaData", new GangaGetMetaData());
        functionMap.put("initSDKExtend", new GangaInitSDKExtend());
        functionMap.put("extend", new GangaExtend());
        return functionMap;
    }
}
