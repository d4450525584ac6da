// Stand-in for the channel SDK's order message, because the SDK can't be had.
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.util.ByteWriter;

public class OrderRequest extends ByteWriter {
    public OrderRequest(PayInfo payInfo, String accountId, String channelId) {
        writeString(accountId, 2);
        writeString(channelId, 2);
        writeString(payInfo.name, 2);
        writeInt(payInfo.price);
        writeInt(payInfo.count);
        writeString(payInfo.callBackInfo, 2);
        writeString(payInfo.callBackUrl, 2);
    }
}
