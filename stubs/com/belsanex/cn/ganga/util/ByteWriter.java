// Stand-in for the channel SDK's byte buffer, because the SDK can't be had: ints big-endian,
// strings as UTF-8 after their length in lengthSize bytes.
package com.belsanex.cn.ganga.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class ByteWriter extends ByteArrayOutputStream {
    public void writeInt(int value) {
        writeNumber(value, 4);
    }

    public void writeString(String s, int lengthSize) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeNumber(bytes.length, lengthSize);
        write(bytes, 0, bytes.length);
    }

    private void writeNumber(int value, int size) {
        for (int i = size - 1; i >= 0; i--) {
            write(value >>> (8 * i));
        }
    }
}
