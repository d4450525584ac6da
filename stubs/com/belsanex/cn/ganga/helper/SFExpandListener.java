// Stand-in for the channel SDK's listener of an extend call, because the SDK can't be had.
package com.belsanex.cn.ganga.helper;

public interface SFExpandListener {
    void onResponse(String tag, String value);
}
