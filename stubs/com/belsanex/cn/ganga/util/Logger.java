// Stand-in for the channel SDK's logger, because the SDK can't be had: it writes to android.util.Log.
package com.belsanex.cn.ganga.util;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
