// Stand-in for the channel SDK's parser of a reply part, because the SDK can't be had.
package com.belsanex.cn.ganga.protocol;

public class ResponseParser {
}
