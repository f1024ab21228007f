package com.obretor;

import com.facebook.soloader.SoLoader;
import com.obretor.globals.MyApplication;

/**
 * The app's own application class as the Robolectric host starts it (robolectric.properties).
 * The host has no native library folder for Fresco's SoLoader, so SoLoader is put in its test
 * mode first; everything else is MyApplication's.
 */
public class HostApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
