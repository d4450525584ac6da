// Stand-in for the channel SDK's version message, because the SDK can't be had.
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.util.ByteWriter;

public class VersionInfo extends ByteWriter {
    public VersionInfo(String version) {
        writeString(version, 2);
    }
}
