/*
 * Runnable that forwards a charge to the channel object that SdkManager.getChannel returns for the
 * stored SdkManager and context. It logs the LogMessages.CHARGE_LOG text before the call. Any
 * exception from the lookup or from charge is caught and logged with the same text plus the
 * exception, so nothing reaches whoever runs the task.
 */
package com.belsanex.cn.ganga.core;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.util.LogMessages;

final class ChargeTask implements Runnable {
    private final Context context;
    private final PayInfo payInfo;
    private SdkManager sdk;

    ChargeTask(SdkManager mSdk, Context context, PayInfo payInfo) {
        this.sdk = mSdk;
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = IUtils.bytesToString(LogMessages.CHARGE_LOG);
        Log.w(this.sdk.tag, str);
        try {
            SdkManager.getChannel(this.sdk, this.context).charge(this.context, this.payInfo);
        } catch (Exception e) {
            String str2 = IUtils.bytesToString(LogMessages.CHARGE_LOG);
            Log.w(this.sdk.tag, String.valueOf(str2) + " e = " + e.toString());
        }
    }
}
