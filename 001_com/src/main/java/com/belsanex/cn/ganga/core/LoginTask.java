/*
 * The message is a Header followed by a LoginMessage. It is encrypted with PacketCrypto using the
 * constant 7 and the device key, then posted to SdkConnector.LOGIN_URL with the device token. The
 * reply is written into a new ByteWriter. connector serves both as the state listener and as the
 * owner of the requestQueue the request goes into.
 */
package com.belsanex.cn.ganga.core;

import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.net.HttpRequest;
import com.belsanex.cn.ganga.net.RequestState;
import com.belsanex.cn.ganga.protocol.Header;
import com.belsanex.cn.ganga.protocol.LoginMessage;
import com.belsanex.cn.ganga.protocol.MessageBuilder;
import com.belsanex.cn.ganga.util.ByteWriter;
import com.belsanex.cn.ganga.util.DeviceInfo;
import com.belsanex.cn.ganga.util.PacketCrypto;

/**
 * Builds, encrypts and queues a login message. The reply goes to connector, which is the request's
 * state listener. A failure here is told to connector as an Error state.
 */
final class LoginTask implements Runnable {
    private SdkConnector connector;
    private final LoginInfo loginInfo;

    LoginTask(SdkConnector connector, LoginInfo loginInfo) {
        this.connector = connector;
        this.loginInfo = loginInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ByteWriter byteWriter = new ByteWriter();
            MessageBuilder messageBuilder = new MessageBuilder();
            messageBuilder.add(new Header());
            messageBuilder.add(new LoginMessage(this.loginInfo));
            byte[] encrypt = PacketCrypto.encrypt(messageBuilder.build(), 7, DeviceInfo.getKey());
            HttpRequest httpRequest = new HttpRequest(new String(SdkConnector.LOGIN_URL), byteWriter, this.connector, DeviceInfo.getToken());
            httpRequest.setBody(HttpRequest.CONTENT_TYPE, encrypt);
            // Any exception up to and including enqueue becomes an Error state on connector. The
            // connector therefore learns of a local failure the same way it learns of a failed
            // request.
            this.connector.requestQueue.enqueue(httpRequest, true);
        } catch (Exception e) {
            this.connector.onRequestState(RequestState.Error);
        }
    }
}
