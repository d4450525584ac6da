// Stand-in for the channel SDK's message builder, because the SDK can't be had: the parts' bytes,
// in the order added.
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.util.ByteWriter;

public class MessageBuilder extends ByteWriter {
    public void add(ByteWriter part) {
        byte[] bytes = part.toByteArray();
        write(bytes, 0, bytes.length);
    }

    public byte[] build() {
        return toByteArray();
    }
}
