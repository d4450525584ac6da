// Stand-in for the channel SDK's request to its server, because the SDK and its server can't be
// had: nothing is sent, so it keeps only the listener that the queue tells.
package com.belsanex.cn.ganga.net;

import com.belsanex.cn.ganga.util.ByteWriter;

public class HttpRequest {
    public static final String CONTENT_TYPE = "application/octet-stream";

    final RequestStateListener listener;

    public HttpRequest(String url, ByteWriter response, RequestStateListener listener, String token) {
        this.listener = listener;
    }

    public void setBody(String contentType, byte[] body) {
    }
}
