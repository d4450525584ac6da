// Stand-in for the channel SDK's packet cipher, because the SDK can't be had: its cipher is
// unknown, so the bytes pass as they are (the stand-in request queue sends nothing).
package com.belsanex.cn.ganga.util;

public class PacketCrypto {
    public static byte[] encrypt(byte[] data, int mode, String key) {
        return data;
    }

    public static byte[] decrypt(byte[] data, int mode) {
        return data;
    }
}
