/*
 * Checks MyFun's query jobs through AirHost, setting the Robolectric device state first. It covers
 * phone info as a six-key JSON object and the network name from the active connection and mobile
 * network type. It also covers the decor view flag, the root directory by storage state, null for
 * unknown jobs, and a few public helpers.
 */
package com.Dalnolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    private final AirHost host = new AirHost();

    @Test
    public void phoneInfoIsJsonWithSixKeys() throws Exception {
        JSONObject info = new JSONObject(host.call("获得手机信息", ""));
        assertEquals(6, info.length());
        assertEquals(android.os.Build.MODEL, info.getString("型号"));
        // The device number is any text without a colon, then a colon, then exactly 13 digits.
        assertTrue(info.getString("设备号").matches("[^:]*:\\d{13}"));
        assertTrue(info.getLong("可用内存") >= 0);
    }

    /**
     * Sets or clears the active network; a null type means there is no network at all.
     */
    private void network(Integer type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) host.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private String networkName() throws Exception {
        // The answer comes back in the SData format, so MyData reads it and the 网络 entry is pulled
        // out.
        MyObj answer = new MyObj(new MyData(host.call("获得手机网络", "")));
        return answer.getF("网络").getString();
    }

    @Test
    public void networkFollowsTheActiveConnection() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        assertEquals("dict&int&1&utf&网络&utf&WIFI", host.call("获得手机网络", ""));
        network(null, false);
        assertEquals("无", networkName());
        network(ConnectivityManager.TYPE_WIFI, false);
        // A Wi-Fi network that is not connected counts as none, the same as having no network.
        assertEquals("无", networkName());
        network(ConnectivityManager.TYPE_MOBILE, true);
        TelephonyManager tm = (TelephonyManager) host.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // These are TelephonyManager network type codes: 13 is LTE, 3 is UMTS, 1 is GPRS and 0 is
        // unknown, expected as 4G, 3G, 2G and 未知.
        int[] codes = {13, 3, 1, 0};
        String[] names = {"4G", "3G", "2G", "未知"};
        for (int i = 0; i < codes.length; i++) {
            shadowOf(tm).setNetworkType(codes[i]);
            assertEquals(names[i], networkName());
        }
        // A connected network that is neither Wi-Fi nor mobile is also reported as 未知.
        network(ConnectivityManager.TYPE_ETHERNET, true);
        assertEquals("未知", networkName());
    }

    @Test
    public void currentViewReportsDecorVisibility() throws Exception {
        // The value 0 matches View.VISIBLE, the decor view's state in a set-up activity.
        assertEquals("dict&int&1&utf&底层&int&0", host.call("获得当前view", ""));
    }

    @Test
    public void rootDirFollowsExternalStorageState() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("/sdcard/", host.call("获取根目录", ""));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Mounted storage gives /sdcard/, and the removed state falls back to /data/data/.
        assertEquals("/data/data/", host.call("获取根目录", ""));
    }

    @Test
    public void unknownOrUnreadableTypeGivesNull() throws Exception {
        assertNull(host.call("xyz", ""));
        assertTrue(host.events("log").contains("ANE---type未匹配：xyz"));
        // A first argument that is not a string also gives null instead of throwing.
        assertNull(host.context.getFunctions().get("MyFun").call(host.context,
                new FREObject[] {FREObject.newObject(5)}));
    }

    @Test
    public void publicHelpers() throws Exception {
        WifiManager wm = (WifiManager) host.activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        shadowOf(wm).setConnectionInfo(wifi);
        host.call("获取根目录", "");
        assertEquals("02:11:22:33:44:55", new MyFun().getMacAddress());
        // Padding cases: two '=' leave one byte, one '=' leaves two, and none leaves three.
        assertArrayEquals(new byte[] {'A'}, MyBase64.decodeToByteArray("QQ=="));
        assertArrayEquals(new byte[] {'A', 'B'}, MyBase64.decodeToByteArray("QUI="));
        assertArrayEquals(new byte[] {'A', 'B', 'C'}, MyBase64.decodeToByteArray("QUJD"));
    }
}
