// Stand-in for the channel SDK's progress listener, because the SDK can't be had.
package com.belsanex.cn.ganga.util;

public interface ProgressListener {
    void onProgress(int size);
}
