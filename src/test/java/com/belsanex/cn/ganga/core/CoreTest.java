/*
 * Robolectric tests of the channel core. They check AuthTask's MD5 hex digest and its two
 * stream-copy helpers, and how AuthTask and LoginTask answer their listeners when a request ends
 * or cannot be built. They also check that OrderCreator reports failure through DoAfter and leaves
 * its dialog closed. Each test builds its own objects; Robolectric supplies the Activity and
 * exposes the latest Dialog shown.
 */
package com.belsanex.cn.ganga.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;

import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.LoginInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.net.RequestState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Wraps a string's UTF-8 bytes as a stream, so the copy tests can compare exact byte counts
     * and contents.
     */
    private static InputStream in(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void md5HexGivesUppercaseDigitsHighNibbleFirst() {
        // These are the standard MD5 digests of the empty string and "abc", so the expected text
        // fixes uppercase hex with each byte's high nibble written first.
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", AuthTask.md5Hex(""));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", AuthTask.md5Hex("abc"));
    }

    @Test
    public void copyStreamCopiesSizeOrToTheEnd() {
        InputStream is = in("hello world");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] progress = {0};
        // Asks for exactly 5 of the 11 bytes; the counts passed to the callback must add up to
        // that size.
        AuthTask.copyStream(is, 5, out, 0, n -> progress[0] += n);
        assertEquals("hello", out.toString());
        assertEquals(5, progress[0]);

        // The stream is left just past the copied bytes; the rest goes in chunks of 2.
        List<Integer> chunks = new ArrayList<>();
        AuthTask.copyStreamToEnd(is, out, 2, chunks::add);
        assertEquals("hello world", out.toString());
        // The 6 bytes left, " world", arrive as three callbacks of 2, so the chunk argument caps
        // each read.
        assertEquals(List.of(2, 2, 2), chunks);
    }

    @Test
    public void copyStreamFailsOnAStreamThatEndsEarly() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Asks for 10 bytes from a 3-byte stream with no callback; an IOException is expected,
            // and the 3 bytes read before the end must already be in out.
            AuthTask.copyStream(in("abc"), 10, out, 4, null);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
            assertEquals("abc", out.toString());
        }
    }

    @Test
    public void authTaskAnswersFailureWhenTheRequestEnds() {
        AuthTask task = new AuthTask();
        List<Boolean> answers = new ArrayList<>();
        task.listener = (ok, ipr, msg) -> answers.add(ok);
        // Four states are fed in, null among them, but only two answers are expected, both false,
        // so at least two of these states must stay silent.
        task.onRequestState(null);
        task.onRequestState(RequestState.Started);
        task.onRequestState(RequestState.Error);
        task.onRequestState(RequestState.Finished);
        assertEquals(List.of(false, false), answers);
    }

    @Test
    public void loginTaskAnswersFailureWhenTheRequestCannotBeBuilt() {
        SdkConnector connector = new SdkConnector();
        List<Integer> answers = new ArrayList<>();
        connector.loginListener = (code, info) -> answers.add(code);
        // The task is run directly on the test thread rather than through SdkConnector.login, so
        // its one LOGIN_FAILED answer is recorded before the assertion.
        new LoginTask(connector, new LoginInfo(null)).run();
        assertEquals(List.of(SFOnlineLoginListener.LOGIN_FAILED), answers);
    }

    @Test
    public void orderCreatorFailsAndClosesItsDialog() {
        // setup() takes the Activity through create, start and resume, so a dialog can be shown on
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        DoAfter doAfter = new DoAfter() {
            @Override
            public void afterFailed(String tips, Exception error) {
                results.add("failed");
            }

            @Override
            public void afterSuccess(SFOrder sfOrder) {
                results.add("success");
            }
        };
        PayInfo payInfo = new PayInfo();
        payInfo.name = "金币";
        payInfo.callBackInfo = "info";
        payInfo.callBackUrl = "url";
        Map<Object, Object> params = new HashMap<>();
        params.put(1, null);
        // No server answers the request, so the order fails once.
        new OrderCreator().createOrder(activity, doAfter, payInfo, "", "", params);
        // The dialog opened for the order must already be closed once createOrder has failed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        // A parameter key that is not an Integer fails before anything is sent.
        params.put("key", "value");
        new OrderCreator().createOrder(activity, doAfter, payInfo, "", "", params);
        // Exactly one failure per call and no success; the second call fails because of the String
        // key added above.
        assertEquals(List.of("failed", "failed"), results);
    }
}
