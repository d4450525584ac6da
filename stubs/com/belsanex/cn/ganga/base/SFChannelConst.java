// Stand-in for the channel SDK's channel constants, because the SDK can't be had. The SDK hides
// the version as bytes; it stays hidden: no text stands in its place.
package com.belsanex.cn.ganga.base;

public class SFChannelConst {
    public static final byte[] VERSION = {};
}
