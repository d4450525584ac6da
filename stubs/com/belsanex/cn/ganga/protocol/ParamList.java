// Stand-in for the channel SDK's parameter block, because the SDK can't be had: each parameter is
// written after the one before.
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.util.ByteWriter;

public class ParamList extends ByteWriter {
    public int count;

    public ByteWriter nextBuffer() {
        return this;
    }
}
