// Stand-in for the channel SDK's message header, because the SDK can't be had: what its header
// holds is unknown, so it writes nothing.
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.util.ByteWriter;

public class Header extends ByteWriter {
}
