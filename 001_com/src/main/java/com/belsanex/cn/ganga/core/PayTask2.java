/*
 * Runnable that forwards a pay request to the channel object SdkManager.getChannel returns for the
 * stored SdkManager and context. It logs the PAY_LOG text before the call. Any exception from the
 * lookup or from pay is caught and logged with that text plus the exception, so the thread running
 * the task sees no failure.
 */
package com.belsanex.cn.ganga.core;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.util.LogMessages;

final class PayTask2 implements Runnable {
    private final Context context;
    private final PayInfo payInfo;
    private SdkManager sdk;

    PayTask2(SdkManager mSdk, Context context, PayInfo payInfo) {
        this.sdk = mSdk;
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = IUtils.bytesToString(LogMessages.PAY_LOG);
        Log.w(this.sdk.tag, str);
        try {
            SdkManager.getChannel(this.sdk, this.context).pay(this.context, this.payInfo);
        } catch (Exception e) {
            String str2 = IUtils.bytesToString(LogMessages.PAY_LOG);
            Log.w(this.sdk.tag, String.valueOf(str2) + " e = " + e.toString());
        }
    }
}
