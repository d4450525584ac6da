// Stand-in for the SMS verification service, which can't be had here. It does the service's
// work on this machine: a code is made per phone and "sent" by writing it to the log (there is
// no SMS here); a submitted code is checked against the last one sent to that phone. Events:
// 2 = code sent, 3 = code submitted; result -1 = done, 0 = failed (data is then a Throwable).
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> sentCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static synchronized void initSDK(Context context, String appKey, String appSecret) {
        Log.i(TAG, "initSDK appKey=" + appKey);
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        synchronized (SMSSDK.class) {
            sentCodes.put(country + phone, code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        answer(2, -1, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (SMSSDK.class) {
            sent = sentCodes.get(country + phone);
        }
        if (sent != null && sent.equals(code)) {
            answer(3, -1, null);
        } else {
            answer(3, 0, new IllegalArgumentException("wrong verification code for " + phone));
        }
    }

    // Handlers are answered from a copy, since a handler may unregister all of them meanwhile.
    private static void answer(int event, int result, Object data) {
        List<EventHandler> current;
        synchronized (SMSSDK.class) {
            current = new ArrayList<>(handlers);
        }
        for (EventHandler handler : current) {
            handler.afterEvent(event, result, data);
        }
    }
}
