/*
 * Starts the app for Robolectric with two test settings applied before MyApplication's own
 * start-up runs.
 */
package com.obretor;

import com.facebook.soloader.SoLoader;
import com.obretor.globals.MyApplication;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's own application class as the Robolectric host starts it (robolectric.properties).
 * The host has no native library folder for Fresco's SoLoader, so SoLoader is put in its test
 * mode first; everything else is MyApplication's. The host also drops the main looper's queue after
 * each test, and with it ButterKnife's re-enabling of clicks after a bound click, so each test
 * starts with clicks enabled.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            // The flag is a static field, hence the null target, and setting it true lets a bound
            // click through even if an earlier test left it off.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field can't be found or set, start-up throws, so every test fails instead of
            // running with clicks possibly blocked.
            throw new IllegalStateException(e);
        }
        // Both settings come before this call, so they already hold during MyApplication's
        // start-up.
        super.onCreate();
    }
}
