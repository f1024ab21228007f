/*
 * Checks that a QQ share goes out through the QQ app with its title, link and text, and that the
 * listener's onComplete receives the title and link. The test initialises the Mob SDK, installs a
 * package with QQ's name so the share can target it, and collects whatever reaches the listener.
 * It then runs the main looper and inspects both the result map and the Activity that was started.
 */
package com.obretor.shareCustom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.mob.MobSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * A QQ share is handed to the QQ app with its title and link, and the listener hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void qqShareReachesListenerWithTitleAndUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // The Mob SDK is initialised with the application before any share call.
        MobSDK.init(app);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package named com.tencent.mobileqq makes QQ look present, so the share can
        // be handed to that app.
        shadowOf(app.getPackageManager()).installPackage(qq);
        final HashMap<String, Object> shared = new HashMap<>();
        ShareUtils.shareQQ("解忧信", "https://app.example/share/5", "正文", "https://app.example/5.png",
                new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                        // The completion map is copied so its keys can be checked after the
                        // callback. onError and onCancel add their own keys, so a failure shows up
                        // as a missing title instead of passing.
                        shared.putAll(res);
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        shared.put("error", throwable);
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        shared.put("cancel", action);
                    }
                });
        // Running the main looper lets callbacks posted by the share reach the listener before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("解忧信", shared.get("title"));
        assertEquals("https://app.example/share/5", shared.get("titleUrl"));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // The text handed to QQ is the body, a newline, then the share link.
        assertEquals("正文\nhttps://app.example/share/5", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
