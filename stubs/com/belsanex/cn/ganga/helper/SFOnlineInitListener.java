// Stand-in for the channel SDK's init listener, because the SDK can't be had.
package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {
    void onResponse(String tag, String value);
}
