/*
 * Drives MyFun's "Pay" job through AirHost and checks which activity it starts. With 方式 支付宝 it
 * starts an AliPayActivity, which relaunches itself once and then builds and signs an order. Other
 * methods start a PayActivity carrying a comma-joined paramStr. Without 方式 nothing starts and a
 * 支付/失败 answer is sent.
 */
package com.Dalnolix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.pay.demo.SignUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final AirHost air = new AirHost();

    /**
     * Returns the intent MyFun started on the host activity, or null if it started none.
     */
    private Intent pay(String dict) throws Exception {
        air.call("Pay", dict);
        return shadowOf(air.activity).getNextStartedActivity();
    }

    private Intent aliPay(String 货币) throws Exception {
        // Six pairs: 数量 100 and 人民币_元 6 lead to a description of the currency plus x100 and a
        // price of "6".
        return pay("dict&int&6&utf&方式&utf&支付宝&utf&货币&utf&" + 货币 + "&utf&数量&int&100&utf&人民币_元&int&6"
                + "&utf&验证&utf&v&utf&回调&utf&http://127.0.0.1/notify");
    }

    @Test
    public void aliPayRelaunchesWithExtrasThenBuildsOrderAndSigningFails() throws Exception {
        Intent i = aliPay("金币");
        // The launch intent copies 描述, 价格, 后台需要 and 回调 from the dict and adds 跳转 "true".
        assertEquals(AliPayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("金币x100", i.getStringExtra("描述"));
        assertEquals("6", i.getStringExtra("价格"));
        assertEquals("v", i.getStringExtra("后台需要"));
        assertEquals("true", i.getStringExtra("跳转"));
        assertEquals("http://127.0.0.1/notify", i.getStringExtra("回调"));

        AliPayActivity first = Robolectric.buildActivity(AliPayActivity.class, i).setup().get();
        // The first instance finishes and starts another AliPayActivity whose intent no longer
        // carries 跳转.
        assertTrue(first.isFinishing());
        Intent again = shadowOf(first).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), again.getComponent().getClassName());
        assertNull(again.getStringExtra("跳转"));

        AliPayActivity second = Robolectric.buildActivity(AliPayActivity.class, again).setup().get();
        assertTrue(second.isFinishing());
        assertEquals("http://127.0.0.1/notify", second.notifyURL);
        String order = second.getOrderInfo("金币x100", "v", "6");
        // The fields are quoted and joined by '&', with subject, body, total fee and notify URL in
        // that order.
        assertTrue(order.contains("&subject=\"金币x100\"&body=\"v\"&total_fee=\"6\"&notify_url=\"http://127.0.0.1/notify\""));
        // The merchant's placeholder key can't sign, so no payment starts.
        assertNull(second.sign(order));
        // Runs the pending main-looper tasks before the status events are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(air.context.getStatusEvents().stream().anyMatch(e -> e[1].equals("进入AliPayActivity：金币x100")));
        // Only log events appear, so neither launch sends a payment answer.
        assertEquals(List.of(), air.answers());
    }

    @Test
    public void descriptionKeepsDiamondsAndCurrencyWithX() throws Exception {
        // A currency of 钻石 gives a description with no count, and a currency that already contains
        // x is kept as it is, with no x100 appended.
        assertEquals("钻石", aliPay("钻石").getStringExtra("描述"));
        assertEquals("金币x5", aliPay("金币x5").getStringExtra("描述"));
    }

    @Test
    public void signsWithRealKeyAndGivesNullForBadKey() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit RSA key, Base64-encoded in PKCS#8 form, lets the test check that
        // SignUtils makes a SHA1withRSA signature over the UTF-8 bytes that the public key
        // verifies.
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(kp.getPrivate().getEncoded());
        String sign = SignUtils.sign("partner=\"p\"", key);
        Signature v = Signature.getInstance("SHA1withRSA");
        v.initVerify(kp.getPublic());
        v.update("partner=\"p\"".getBytes("UTF-8"));
        assertTrue(v.verify(Base64.getDecoder().decode(sign)));
        // A key that does not decode to a valid private key makes sign return null instead of
        // throwing.
        assertNull(SignUtils.sign("partner=\"p\"", "QUJD"));
    }

    @Test
    public void otherMethodsGoThroughPayActivityUnpaid() throws Exception {
        String ids = "&utf&TokenID&utf&t&utf&商户id&utf&m&utf&订单号&utf&o";
        Intent i = pay("dict&int&4&utf&方式&utf&汇付宝支付宝" + ids);
        assertEquals(PayActivity.class.getName(), i.getComponent().getClassName());
        // paramStr joins TokenID, 商户id and 订单号 with commas and ends with a method code: 22 for
        // 汇付宝支付宝 and 30 for 微信.
        assertEquals("t,m,o,22", i.getStringExtra("paramStr"));
        // The PayActivity finishes at once, and since the result is not paid, no 支付 answer
        // follows.
        assertTrue(Robolectric.buildActivity(PayActivity.class, i).setup().get().isFinishing());
        assertEquals("t,m,o,30", pay("dict&int&4&utf&方式&utf&微信" + ids).getStringExtra("paramStr"));
        assertEquals(List.of(), air.answers());
    }

    @Test
    public void payWithoutMethodFails() throws Exception {
        // Without 方式 no activity starts, and MyFun answers 支付/失败 directly.
        assertNull(pay("dict&int&1&utf&货币&utf&金币"));
        assertEquals(List.of("支付/失败"), air.answers());
    }
}
