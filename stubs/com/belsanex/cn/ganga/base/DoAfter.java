// Stand-in for the channel SDK's callback of order creation, because the SDK can't be had.
package com.belsanex.cn.ganga.base;

public interface DoAfter {
    void afterFailed(String tips, Exception error);

    void afterSuccess(SFOrder sfOrder);
}
