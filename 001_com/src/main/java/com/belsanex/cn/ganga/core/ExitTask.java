/*
 * Runnable that asks the channel returned by SdkManager.getChannel to run its exit flow with the
 * stored activity and listener. The EXIT_LOG text is logged only after exit returns. If the lookup
 * or exit throws, the exception is caught and logged with that text instead, and this code does
 * not call the listener itself.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.util.LogMessages;

final class ExitTask implements Runnable {
    private final Activity activity;
    private final SFOnlineExitListener listener;
    private SdkManager sdk;

    ExitTask(SdkManager mSdk, Activity activity, SFOnlineExitListener listener) {
        this.sdk = mSdk;
        this.activity = activity;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SdkManager.getChannel(this.sdk, this.activity).exit(this.activity, this.listener);
            String str = IUtils.bytesToString(LogMessages.EXIT_LOG);
            Log.w(this.sdk.tag, str);
        } catch (Exception e) {
            String str2 = IUtils.bytesToString(LogMessages.EXIT_LOG);
            Log.w(this.sdk.tag, String.valueOf(str2) + " e=" + e.toString());
        }
    }
}
