// Stand-in for the channel SDK's listener of a request's state, because the SDK can't be had.
package com.belsanex.cn.ganga.net;

public interface RequestStateListener {
    void onRequestState(RequestState state);
}
