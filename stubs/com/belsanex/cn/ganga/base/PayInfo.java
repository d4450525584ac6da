// Stand-in for the channel SDK's payment request data, because the SDK can't be had.
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayInfo {
    public String name;
    public int price;
    public int count;
    public String callBackInfo;
    public String callBackUrl;
    public SFOnlinePayResultListener listener;
    public PayCallback payCallback;

    public interface PayCallback {
        void onOderNo(String orderId);
    }
}
