// Stand-in for the 汇付宝 payment plug-in, because it is a billing service that can't be had here.
// It holds only what PayActivity calls, and answers every payment unpaid.
package com.huifubao.plugin;

import android.app.Activity;

public class HuifubaoPlugin {
    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    /** paramStr: "TokenID,商户id,订单号,支付方式". */
    public static void pay(Activity activity, String paramStr, PayCallback callback) {
        callback.onPayResult(false);
    }
}
