// Stand-in for the channel SDK's payment listener, because the SDK can't be had. Each caller
// overrides only the answers it reads, so every answer has an empty body here.
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
    /** The stand-in's code for "unpaid"; the SDK's own codes can't be had. */
    int PAY_FAILED = 1;

    default void onPayResult(int code, String orderId, String extra) {
    }

    default void unknow(String orderId, String extra) {
    }

    default void onPayFinish(int payResult, int unitPrice, int unitPurchased, String orderType,
            String orderId, String extInfo) {
    }
}
