// Stand-in for the channel SDK's exit listener, because the SDK can't be had.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onSDKExit(boolean isExit);

    void onNoExiterProvide();
}
