// Stand-in for the channel SDK's connection to its login server, because the SDK and its server
// can't be had. It runs the first commit's LoginTask; when the request ends, the login listener is
// told that no one is signed in (there is no server, and its reply could not be read).
package com.belsanex.cn.ganga.core;

import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.net.RequestQueue;
import com.belsanex.cn.ganga.net.RequestState;
import com.belsanex.cn.ganga.net.RequestStateListener;

public final class SdkConnector implements RequestStateListener {
    /** Hidden as bytes in the SDK; it stays hidden: no text stands in its place. */
    static final byte[] LOGIN_URL = {};

    final RequestQueue requestQueue = new RequestQueue();
    public SFOnlineLoginListener loginListener;

    public void login(LoginInfo loginInfo) {
        new Thread(new LoginTask(this, loginInfo)).start();
    }

    @Override
    public void onRequestState(RequestState state) {
        if (state != RequestState.Started) {
            loginListener.onGameLogin(SFOnlineLoginListener.LOGIN_FAILED, "");
        }
    }
}
