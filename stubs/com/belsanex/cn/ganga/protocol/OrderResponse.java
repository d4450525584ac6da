// Stand-in for the channel SDK's order reply, because the SDK can't be had.
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.base.SFOrder;

public interface OrderResponse {
    SFOrder getOrder();
}
