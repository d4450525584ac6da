// Stand-in for the channel SDK's order, because the SDK can't be had.
package com.belsanex.cn.ganga.base;

public class SFOrder {
    public String orderId;
}
