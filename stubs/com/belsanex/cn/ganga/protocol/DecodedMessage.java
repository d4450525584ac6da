// Stand-in for the channel SDK's decoded reply, because the SDK can't be had: its parts by type.
package com.belsanex.cn.ganga.protocol;

public interface DecodedMessage {
    Object get(int type);
}
