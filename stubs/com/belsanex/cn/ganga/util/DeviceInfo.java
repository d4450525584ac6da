// Stand-in for the channel SDK's device session, because the SDK and its server can't be had: the
// server hands out the key and token, so there are none.
package com.belsanex.cn.ganga.util;

public class DeviceInfo {
    public static String getKey() {
        return null;
    }

    public static String getToken() {
        return null;
    }
}
