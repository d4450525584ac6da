// Stand-in for the channel SDK's login listener, because the SDK can't be had.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
    /** The stand-in's code for "not signed in"; the SDK's own codes can't be had. */
    int LOGIN_FAILED = 1;

    void onGameLogin(int resultCode, String loginResultInfo);
}
