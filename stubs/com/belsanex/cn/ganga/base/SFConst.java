// Stand-in for the channel SDK's constants, because the SDK can't be had. The SDK hides the order
// address as bytes; it stays hidden: no text stands in its place.
package com.belsanex.cn.ganga.base;

public class SFConst {
    public static final byte[] ORDER_URL = {};
}
