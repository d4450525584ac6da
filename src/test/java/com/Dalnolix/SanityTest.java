package com.Dalnolix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SanityTest {
    @Test
    public void runs() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo pi = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
        assertEquals("air.com.miracle.liemoshi2", a.getPackageName());
        assertEquals("5.2.1", pi.versionName);
    }
}
