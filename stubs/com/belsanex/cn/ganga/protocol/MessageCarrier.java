// Stand-in for the channel SDK's reply part of an app, because the SDK can't be had.
package com.belsanex.cn.ganga.protocol;

public class MessageCarrier {
    public Payload payload;

    public interface Payload {
        byte[] getValue();
    }
}
