// Stand-in for the channel SDK's login message, because the SDK can't be had.
package com.belsanex.cn.ganga.protocol;

import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.util.ByteWriter;

public class LoginMessage extends ByteWriter {
    public LoginMessage(LoginInfo loginInfo) {
        writeString(loginInfo.params, 2);
    }
}
