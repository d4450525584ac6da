/*
 * Exercises each GangaExtension function against a Robolectric activity. Results are read back
 * from the status events, whose code is a JSON object holding a callbackType and data. Calls that
 * only reach the SDK are checked through WARN lines logged under the SdkManager tag, and answers
 * that arrive later are polled for.
 */
package com.belsanex.cn.ganga.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GangaExtensionTest {
    private FREContext ctx;

    @Before
    public void setUp() {
        // A new context for each test keeps status events from earlier tests out of the counts.
        ctx = new GangaExtension().createContext("");
        ctx.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void call(String name, Object... args) throws Exception {
        FREObject[] fre = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            // Integers become int FREObjects and anything else is cast to String.
            fre[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
                    : FREObject.newObject((String) args[i]);
        }
        ctx.getFunctions().get(name).call(ctx, fre);
    }

    private List<JSONObject> events(String type) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (String[] e : ctx.getStatusEvents()) {
            // Every status event code must parse as JSON, or this method throws.
            JSONObject o = new JSONObject(e[0]);
            if (o.getString("callbackType").equals(type)) {
                found.add(o);
            }
        }
        return found;
    }

    private JSONObject awaitEvent(String type) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, then takes the first match; if none
        // came, get(0) throws.
        for (int i = 0; i < 100 && events(type).isEmpty(); i++) {
            Thread.sleep(50);
        }
        return events(type).get(0);
    }

    @Test
    public void initSdkAndInitSdkExtendAnswerInitResponse() throws Exception {
        call("initSDK");
        call("initSDKExtend");
        List<JSONObject> init = events("initResponse");
        // initSDK and initSDKExtend each answer once under initResponse, and the second answer's
        // tag is success.
        assertEquals(2, init.size());
        assertEquals("success", init.get(1).getJSONObject("data").getString("tag"));
    }

    @Test
    public void loginIsNotSignedInAndLogoutReachesSdk() throws Exception {
        call("login", "params");
        JSONObject data = awaitEvent("login").getJSONObject("data");
        // Login reports LOGIN_FAILED with empty data.
        assertEquals(SFOnlineLoginListener.LOGIN_FAILED, data.getInt("resultCode"));
        assertEquals("", data.getString("data"));
        call("logout");
        assertTrue(logged("logout LoginOut"));
    }

    @Test
    public void billingAnswersUnpaid() throws Exception {
        call("charge", "金币", 600, 1, "info", "url");
        // charge answers with the plain string "charge" as its data, while pay answers with an
        // object.
        assertEquals("charge", events("charge").get(0).getString("data"));
        call("pay", 600, "金币", 2, "info", "url");
        JSONObject pay = events("pay").get(0).getJSONObject("data");
        assertEquals(SFOnlinePayResultListener.PAY_FAILED, pay.getInt("payResult"));
        assertEquals(600, pay.getInt("unitPrice"));
        // The unit price is echoed back, but nothing counts as purchased.
        assertEquals(0, pay.getInt("unitPurchased"));
        call("payExtend", 600, "金币", "item", "remain", 2, "info", "url");
        JSONObject payExtend = events("payExtend").get(0).getJSONObject("data");
        assertEquals(SFOnlinePayResultListener.PAY_FAILED, payExtend.getInt("payResult"));
    }

    @Test
    public void unreadableArgumentsSendNoEvent() throws Exception {
        // A string where pay expects a number, or a number where extend expects a string, makes
        // the call send no event at all.
        call("pay", "600", "金币", 2, "info", "url");
        call("extend", "cmd", 2);
        assertTrue(ctx.getStatusEvents().isEmpty());
    }

    @Test
    public void exitHasNoExiter() throws Exception {
        call("exit");
        // With no exit handler provided, the exitApp answer is onNoExiterProvide.
        assertEquals("onNoExiterProvide", events("exitApp").get(0).getString("data"));
    }

    @Test
    public void extendAnswersEachCallbackOnce() throws Exception {
        call("extend", "cmd", "2");
        // extend answers once on expandreturn and then on expandcallback once for each of
        // callback1 and callback2, each tagged with the command.
        assertEquals(1, events("expandreturn").size());
        List<JSONObject> callbacks = events("expandcallback");
        assertEquals(2, callbacks.size());
        List<String> names = new ArrayList<>();
        for (JSONObject c : callbacks) {
            names.add(c.getJSONObject("data").getString("callbackIndex"));
            assertEquals("cmd", c.getJSONObject("data").getString("tag"));
        }
        assertTrue(names.contains("callback1") && names.contains("callback2"));
    }

    @Test
    public void roleDataDataAndLifecycleReachSdk() throws Exception {
        call("setRoleData", "r1", "hero", "9", "z1", "zone");
        call("setData", "key", "value");
        for (String step : new String[] {"onStop", "onDestroy", "onResume", "onPause", "onRestart"}) {
            call(step);
            // Each lifecycle call logs its own name under SdkManager, and passing step as the
            // message names the call that failed.
            assertTrue(step, logged(step));
        }
        assertTrue(logged("setRoleData r1 hero 9 z1 zone"));
        assertTrue(logged("setData key = value"));
        // None of these calls sends a status event.
        assertTrue(ctx.getStatusEvents().isEmpty());
    }

    /**
     * Looks for an exact message logged at WARN level under the SdkManager tag.
     */
    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkManager")) {
            if (item.type == Log.WARN && item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void musicMetaDataAndHttpGet() throws Exception {
        call("isMusicEnable");
        // isMusicEnable answers true here.
        assertTrue(events("isMusicEnable").get(0).getBoolean("data"));
        call("getMetaData", "app.channel");
        call("getMetaData", "missing.key");
        List<JSONObject> meta = events("getMetaData");
        assertEquals("store", meta.get(0).getString("data"));
        // A meta-data key that is present returns its value, and a missing key returns "0".
        assertEquals("0", meta.get(1).getString("data"));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body mixes \n and \r\n line ends, and the answer joins the lines with no
            // separator, giving abc.
            byte[] body = "a\nb\r\nc".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            call("executeHttpGet", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            assertEquals("abc", awaitEvent("executeHttpGet").getString("data"));
        } finally {
            // The server is stopped even if the event never arrives.
            server.stop(0);
        }
    }
}
