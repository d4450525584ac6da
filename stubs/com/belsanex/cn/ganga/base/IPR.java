// Stand-in for the channel SDK's reply payload, because the SDK can't be had: it keeps the bytes.
package com.belsanex.cn.ganga.base;

public class IPR {
    public final byte[] value;

    public IPR(byte[] value) {
        this.value = value;
    }
}
