// Stand-in for the Alipay SDK's PayTask, because Alipay is a billing service that can't be had
// here. Like a payment that was not made, it answers every order unpaid: a resultStatus other
// than 9000.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        return "resultStatus={6001};memo={未支付};result={}";
    }
}
