// Stand-in for the channel SDK's reply decoder, because the SDK can't be had: its reply format is
// unknown, so no reply is read (decode gives null).
package com.belsanex.cn.ganga.protocol;

public class MessageDecoder {
    public void register(int type, ResponseParser parser) {
    }

    public DecodedMessage decode(byte[] data) {
        return null;
    }
}
