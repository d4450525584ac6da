/*
 * Drives MyFun's "短信验证" job with a dict of APPKEY, APPSECRET, 手机, 操作 and an optional 验证码. It reads
 * the sent code back from the SMSSDK log to check that a wrong code fails and the right one
 * succeeds.
 */
package com.Dalnolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {
    private final AirHost host = new AirHost();

    private void sms(String 操作, String code) throws Exception {
        // The pair count is 4, or 5 when a 验证码 is added.
        String text = "dict&int&" + (code == null ? 4 : 5) + "&utf&APPKEY&utf&k&utf&APPSECRET&utf&s"
                + "&utf&手机&utf&13800000000&utf&操作&utf&" + 操作 + (code == null ? "" : "&utf&验证码&utf&" + code);
        host.call("短信验证", text);
    }

    private String sentCode() {
        String msg = ShadowLog.getLogsForTag("SMSSDK").stream().map(l -> l.msg)
                .filter(m -> m.contains("13800000000")).reduce((a, b) -> b).get();
        // The code is the last space-separated word of the newest log line that names the phone
        // number.
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    @Test
    public void codeIsSentThenChecked() throws Exception {
        sms("获得验证码", null);
        assertEquals(Collections.singletonList("获取验证码成功"), host.events("短信验证"));
        // Picks a code that is sure to differ from the one sent.
        sms("发送验证码", sentCode().equals("0000") ? "0001" : "0000");
        sms("发送验证码", sentCode());
        assertEquals(Arrays.asList("获取验证码成功", "回调失败", "提交验证码成功"), host.events("短信验证"));
    }

    @Test
    public void clearAndUnknownOperation() throws Exception {
        sms("清理", null);
        assertTrue(host.events("短信验证").isEmpty());
        sms("别的", null);
        assertEquals(Collections.singletonList("没有操作"), host.events("短信验证"));
    }
}
