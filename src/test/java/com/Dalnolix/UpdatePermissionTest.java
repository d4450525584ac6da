/*
 * Checks the update, 安装apk and 获取权限 jobs. update downloads from a local HTTP server on a
 * background thread and only later opens the installer, while 安装apk opens it at once. 获取权限 starts
 * a PermissionActivity whose answers reach AS3 as 权限 events.
 */
package com.Dalnolix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatePermissionTest {
    private static final String APK = "application/vnd.android.package-archive";
    private final AirHost air = new AirHost();
    private final Activity host = air.activity;
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /**
     * Makes the call and returns the intent it started at once, or null.
     */
    private Intent call(String type, String arg) throws Exception {
        air.call(type, arg);
        return shadowOf(host).getNextStartedActivity();
    }

    private boolean logged(String prefix) {
        return air.context.getStatusEvents().stream().anyMatch(e -> e[0].equals("log") && e[1].startsWith(prefix));
    }

    /**
     * Port 0 lets the system pick a free port, and the returned base URL carries that port.
     */
    private String serve(byte[] body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/new.apk", x -> {
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void updateDownloadsThenOpensInstaller() throws Exception {
        byte[] body = "PK apk bytes".getBytes("UTF-8");
        // Nothing starts during the call itself, because the download runs on its own thread.
        assertNull(call("update", serve(body) + "/new.apk"));
        Intent i = null;
        // Polls for up to ten seconds, running main-looper tasks each time, because the installer
        // intent is posted there only after the download ends.
        for (long end = System.currentTimeMillis() + 10000; i == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            i = shadowOf(host).getNextStartedActivity();
        }
        // The intent's data is a file URI, so its path names the downloaded file.
        File file = new File(Uri.parse(i.getDataString()).getPath());
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(APK, i.getType());
        assertEquals(Environment.getExternalStorageDirectory(), file.getParentFile());
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void updateWithoutAddressOrWithUnfetchableOneOpensNothing() throws Exception {
        assertNull(call("update", ""));
        // An empty address is refused with a log line, and no download starts.
        assertTrue(logged("没有获取到apk地址"));
        // The server has no handler for this path and answers 404, so opening the stream fails in
        // the background.
        assertNull(call("update", serve(new byte[0]) + "/missing.apk"));
        for (long end = System.currentTimeMillis() + 10000; !logged("ANE-UpdateApk-下载报错") && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertTrue(logged("ANE-UpdateApk-下载报错"));
        // Draining the looper afterwards shows that no installer was posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void installApkOpensInstallerOnExternalStoragePath() throws Exception {
        Intent i = call("安装apk", "/download/a.apk");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(APK, i.getType());
        // The argument is a path relative to external storage.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/a.apk")), i.getData());
    }

    @Test
    public void permissionGrantedAtOnceOrRefusedAfterAsking() throws Exception {
        Intent i = call("获取权限", "dict&int&1&utf&type&utf&CAMERA");
        assertEquals(PermissionActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("CAMERA", i.getStringExtra("type"));

        PermissionActivity asked = Robolectric.buildActivity(PermissionActivity.class, i).setup().get();
        // CAMERA is not granted yet, so onCreate requests it and nothing is answered yet.
        assertEquals("android.permission.CAMERA", shadowOf(asked).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(List.of(), air.answers());
        // Delivering a denial by hand sends 权限CAMERA/0 and finishes the activity.
        asked.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(asked.isFinishing());

        // Once the permission is granted, a new PermissionActivity answers 1 at once without
        // asking.
        shadowOf(host.getApplication()).grantPermissions("android.permission.CAMERA");
        assertTrue(Robolectric.buildActivity(PermissionActivity.class, i).setup().get().isFinishing());
        assertEquals(List.of("权限CAMERA/0", "权限CAMERA/1"), air.answers());
    }

    @Test
    public void permissionWithoutTypeSendsNothing() throws Exception {
        // With no type key in the dict, no PermissionActivity starts and no answer is sent.
        assertNull(call("获取权限", "dict&int&1&utf&kind&utf&CAMERA"));
        assertEquals(List.of(), air.answers());
    }
}
