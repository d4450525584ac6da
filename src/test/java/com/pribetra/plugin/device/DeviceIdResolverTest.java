/*
 * Robolectric tests of DeviceIdResolver.getDeviceId. With READ_PHONE_STATE requested it returns
 * the telephony device ID; without it, the Android ID. With no ID it throws PluginException, and a
 * found ID is kept in a static cache that each test resets by reflection first.
 */
package com.pribetra.plugin.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pribetra.plugin.exception.PluginException;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdResolverTest {
    private static final String IMEI = "356938035643809";
    private final Application app = RuntimeEnvironment.getApplication();

    // The cache is static and the sandbox keeps DeviceIdResolver loaded between tests.
    @Before
    public void clearCache() throws Exception {
        // Reflection reaches the private static field; setting it to null makes the next call
        // resolve the ID afresh.
        Field f = DeviceIdResolver.class.getDeclaredField("cachedDeviceId");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void setImei() {
        // Robolectric's shadow TelephonyManager then returns this value from getDeviceId.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    private void setAndroidId(String id) {
        // Stored in Robolectric's in-memory settings provider, from which
        // Settings.Secure.getString reads it back.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void telephonyIdWhenPermissionHeld() throws Exception {
        setImei();
        setAndroidId("a1b2c3d4e5f60718");
        // Both IDs are present and the telephony ID is the one returned.
        assertEquals(IMEI, DeviceIdResolver.getDeviceId(app, false));
    }

    @Test
    public void androidIdWithoutPhoneStatePermission() throws Exception {
        setImei();
        setAndroidId("a1b2c3d4e5f60718");
        // The package manager grants what the manifest requests; drop READ_PHONE_STATE from it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[0];
        assertEquals("a1b2c3d4e5f60718", DeviceIdResolver.getDeviceId(app, false));
    }

    @Test
    public void noIdThrowsAndCachesNothing() throws Exception {
        // With neither ID set the call throws; once an Android ID exists the next call returns it,
        // so the failure left nothing in the cache.
        assertThrows(PluginException.class, () -> DeviceIdResolver.getDeviceId(app, false));
        setAndroidId("a1b2c3d4e5f60718");
        assertEquals("a1b2c3d4e5f60718", DeviceIdResolver.getDeviceId(app, false));
    }

    @Test
    public void foundIdIsCached() throws Exception {
        setAndroidId("a1b2c3d4e5f60718");
        assertEquals("a1b2c3d4e5f60718", DeviceIdResolver.getDeviceId(app, false));
        setImei();
        // The device ID set after the first lookup is ignored: the cached Android ID comes back,
        // although the telephony ID would otherwise be preferred.
        assertEquals("a1b2c3d4e5f60718", DeviceIdResolver.getDeviceId(app, false));
    }
}
