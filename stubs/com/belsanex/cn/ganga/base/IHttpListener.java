// Stand-in for the channel SDK's listener of a server reply, because the SDK can't be had.
package com.belsanex.cn.ganga.base;

public interface IHttpListener {
    void response(boolean success, IPR ipr, String message);
}
