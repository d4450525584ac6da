/*
 * Asks the server for a new order before a payment. createOrder shows a non-cancelable progress
 * dialog and builds a message from a Header, an optional ParamList of extra key/value pairs, an
 * OrderRequest and a VersionInfo. It encrypts the message and queues an HTTP request whose reply
 * is written into buffer and whose states come back to onRequestState. A Finished state decrypts
 * and decodes the reply and leads to afterSuccess when an order is found. Both afterSuccess and
 * afterFailed close the dialog and pass the result to the DoAfter given to createOrder.
 */
package com.belsanex.cn.ganga.core;

import android.app.ProgressDialog;
import android.content.Context;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFChannelConst;
import com.belsanex.cn.ganga.base.SFConst;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.net.HttpRequest;
import com.belsanex.cn.ganga.net.RequestQueue;
import com.belsanex.cn.ganga.net.RequestState;
import com.belsanex.cn.ganga.net.RequestStateListener;
import com.belsanex.cn.ganga.protocol.DecodedMessage;
import com.belsanex.cn.ganga.protocol.Header;
import com.belsanex.cn.ganga.protocol.MessageBuilder;
import com.belsanex.cn.ganga.protocol.MessageDecoder;
import com.belsanex.cn.ganga.protocol.OrderRequest;
import com.belsanex.cn.ganga.protocol.OrderResponse;
import com.belsanex.cn.ganga.protocol.ParamList;
import com.belsanex.cn.ganga.protocol.ResponseParser;
import com.belsanex.cn.ganga.protocol.VersionInfo;
import com.belsanex.cn.ganga.util.ByteWriter;
import com.belsanex.cn.ganga.util.DeviceInfo;
import com.belsanex.cn.ganga.util.Logger;
import com.belsanex.cn.ganga.util.PacketCrypto;

import java.util.Map;
import java.util.Set;

public final class OrderCreator implements RequestStateListener, DoAfter {
    /**
     * The caller's DoAfter. It receives the final outcome after the dialog is closed.
     */
    private DoAfter callback;
    private PayInfo payInfo;
    private ProgressDialog progressDialog;
    private RequestQueue requestQueue = new RequestQueue();
    /**
     * The reply bytes collect here, and onRequestState reads them when the request finishes. It is
     * created once per OrderCreator, so every createOrder call on the same instance writes into
     * the same buffer.
     */
    private ByteWriter buffer = new ByteWriter();

    public final void createOrder(Context context, DoAfter doAfter, PayInfo payInfo, String accountId, String channelId, Map map) {
        this.progressDialog = new ProgressDialog(context);
        // Because the dialog cannot be cancelled, it stays up until afterSuccess or afterFailed
        // dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("正在产生订单号");
        this.progressDialog.show();
        // callback and payInfo are stored before the request goes out, because the success and
        // failure paths both read them.
        this.callback = doAfter;
        this.payInfo = payInfo;
        try {
            ParamList paramList = null;
            MessageBuilder messageBuilder = new MessageBuilder();
            messageBuilder.add(new Header());
            if (map != null) {
                ParamList paramList2 = new ParamList();
                // Each map entry becomes one ParamList item: the Integer key is written with
                // writeInt, then the value with writeString(str, 2). Keys must be Integer and
                // values String; otherwise the casts throw and the order fails through the catch
                // below.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int intValue = ((Integer) entry.getKey()).intValue();
                    String str = (String) entry.getValue();
                    // count is raised before nextBuffer is called, so after the loop it equals the
                    // number of entries.
                    paramList2.count++;
                    ByteWriter nextBuffer = paramList2.nextBuffer();
                    nextBuffer.writeInt(intValue);
                    // A null value is written as an empty string rather than skipped, so every key
                    // is sent.
                    if (str == null) {
                        str = "";
                    }
                    nextBuffer.writeString(str, 2);
                }
                paramList = paramList2;
            }
            // With a null map no ParamList is added, and the message is Header, OrderRequest,
            // VersionInfo.
            if (paramList != null) {
                messageBuilder.add(paramList);
            }
            messageBuilder.add(new OrderRequest(payInfo, accountId, channelId));
            messageBuilder.add(new VersionInfo(IUtils.bytesToString(SFChannelConst.VERSION)));
            byte[] encrypt = PacketCrypto.encrypt(messageBuilder.build(), 7, DeviceInfo.getKey());
            HttpRequest httpRequest = new HttpRequest(new String(SFConst.ORDER_URL), this.buffer, this, DeviceInfo.getToken());
            httpRequest.setBody(HttpRequest.CONTENT_TYPE, encrypt);
            // A non-null result from enqueue means the request is queued and the outcome will
            // arrive through onRequestState. A null result falls through to afterFailed.
            if (this.requestQueue.enqueue(httpRequest, true) != null) {
                return;
            }
        } catch (Exception e) {
        }
        // Reached when enqueue returns null or any step above throws. The exception is not passed
        // on; the caller gets an empty tip and a null error.
        afterFailed("", null);
    }

    @Override
    public final void afterFailed(String tips, Exception error) {
        this.progressDialog.dismiss();
        this.progressDialog = null;
        Logger.log("ga", "afterFailed");
        this.callback.afterFailed(tips, error);
    }

    @Override
    public final void afterSuccess(SFOrder sfOrder) {
        this.progressDialog.dismiss();
        this.progressDialog = null;
        Logger.log("ga", "afterSuccess orderid = " + sfOrder.orderId);
        // When a pay callback is set, it learns the order id before the caller's DoAfter does.
        if (this.payInfo.payCallback != null) {
            this.payInfo.payCallback.onOderNo(sfOrder.orderId);
        }
        this.callback.afterSuccess(sfOrder);
    }

    @Override
    public final void onRequestState(RequestState requestState) {
        // Started needs no action here. States not named in this method are ignored.
        if (requestState == RequestState.Started) {
            return;
        }
        if (requestState == RequestState.Canceled || requestState == RequestState.Error || requestState == RequestState.Stopped) {
            afterFailed("", null);
        } else if (requestState == RequestState.Finished) {
            try {
                byte[] decrypt = PacketCrypto.decrypt(this.buffer.toByteArray(), 7);
                MessageDecoder messageDecoder = new MessageDecoder();
                // Only part 3 is registered, with ResponseParser. The cast below relies on the
                // decoded message holding an OrderResponse under key 3.
                messageDecoder.register(3, new ResponseParser());
                DecodedMessage decodedMessage = messageDecoder.decode(decrypt);
                if (decodedMessage != null) {
                    OrderResponse orderResponse = (OrderResponse) decodedMessage.get(3);
                    // Success needs both a response and an order inside it. If either is missing,
                    // the result counts as failure.
                    if (orderResponse != null && orderResponse.getOrder() != null) {
                        afterSuccess(orderResponse.getOrder());
                    } else {
                        afterFailed("", null);
                    }
                } else {
                    afterFailed("", null);
                }
            } catch (Throwable th) {
                // Catches decryption, decoding and cast failures, so these failures still close
                // the dialog through afterFailed.
                Logger.log("ga", th.toString());
                afterFailed("", null);
            }
        }
    }
}
