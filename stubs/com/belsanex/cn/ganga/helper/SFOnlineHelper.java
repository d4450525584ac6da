// Stand-in for the channel SDK's helper, because the SDK (a login and billing service) can't be
// had. It hands each call to SdkManager, which starts the first commit's tasks; calls that only
// inform the SDK are logged under SdkManager's tag.
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.core.SdkManager;

import java.util.Map;

public class SFOnlineHelper {
    private static final SdkManager sdk = new SdkManager();

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        Log.w(sdk.tag, "onCreate");
        listener.onResponse("success", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        sdk.connector.loginListener = listener;
    }

    public static void login(Activity activity, String params) {
        sdk.connector.login(new LoginInfo(params));
    }

    public static void logout(Activity activity, String tag) {
        Log.w(sdk.tag, "logout " + tag);
    }

    public static void charge(Activity activity, String name, int price, int count,
            String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
        sdk.charge(activity, payInfo(name, price, count, callBackInfo, callBackUrl, listener));
    }

    public static void pay(Activity activity, int unitPrice, String unitName, int count,
            String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
        sdk.pay(activity, payInfo(unitName, unitPrice, count, callBackInfo, callBackUrl, listener));
    }

    public static void payExtend(Activity activity, int unitPrice, String unitName, String itemCode,
            String remain, int count, String callBackInfo, String callBackUrl,
            SFOnlinePayResultListener listener) {
        Log.w(sdk.tag, "payExtend itemCode = " + itemCode + " remain = " + remain);
        pay(activity, unitPrice, unitName, count, callBackInfo, callBackUrl, listener);
    }

    private static PayInfo payInfo(String name, int price, int count, String callBackInfo,
            String callBackUrl, SFOnlinePayResultListener listener) {
        PayInfo payInfo = new PayInfo();
        payInfo.name = name;
        payInfo.price = price;
        payInfo.count = count;
        payInfo.callBackInfo = callBackInfo;
        payInfo.callBackUrl = callBackUrl;
        payInfo.listener = listener;
        return payInfo;
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        sdk.exit(activity, listener);
    }

    public static void onStop(Activity activity) {
        Log.w(sdk.tag, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.w(sdk.tag, "onDestroy");
    }

    public static void onResume(Activity activity) {
        Log.w(sdk.tag, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.w(sdk.tag, "onPause");
    }

    public static void onRestart(Activity activity) {
        Log.w(sdk.tag, "onRestart");
    }

    public static void setData(Activity activity, String key, String value) {
        Log.w(sdk.tag, "setData " + key + " = " + value);
    }

    public static void setRoleData(Activity activity, String roleId, String roleName,
            String roleLevel, String zoneId, String zoneName) {
        Log.w(sdk.tag, "setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId
                + " " + zoneName);
    }

    public static boolean isMusicEnabled(Activity activity) {
        return true;
    }

    /** The channel has no extended commands: each callback is answered once with the command and
     *  no value, and so is the call. */
    public static String extend(Activity activity, String data, Map<String, SFExpandListener> callbacks) {
        Log.w(sdk.tag, "extend " + data);
        for (SFExpandListener listener : callbacks.values()) {
            listener.onResponse(data, "");
        }
        return "";
    }
}
