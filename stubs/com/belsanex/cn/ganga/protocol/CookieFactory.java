// Stand-in for the channel SDK's parser of an app's reply part, because the SDK can't be had.
package com.belsanex.cn.ganga.protocol;

public class CookieFactory extends ResponseParser {
    public CookieFactory(int appId) {
    }
}
