// Stand-in for the channel SDK's log texts, because the SDK can't be had. The SDK hides them as
// bytes; they stay hidden: no text stands in their place.
package com.belsanex.cn.ganga.util;

public class LogMessages {
    public static final byte[] CHARGE_LOG = {};
    public static final byte[] PAY_LOG = {};
    public static final byte[] EXIT_LOG = {};
}
