// Stand-in for the channel SDK's request queue, because the SDK's server can't be had: it contacts
// nothing, ends each request it takes in Error, told to that request's listener, and returns it.
package com.belsanex.cn.ganga.net;

public class RequestQueue {
    public HttpRequest enqueue(HttpRequest request, boolean async) {
        request.listener.onRequestState(RequestState.Error);
        return request;
    }
}
