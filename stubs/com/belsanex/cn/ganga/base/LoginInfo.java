// Stand-in for the channel SDK's login request data, because the SDK can't be had.
package com.belsanex.cn.ganga.base;

public class LoginInfo {
    public final String params;

    public LoginInfo(String params) {
        this.params = params;
    }
}
