/*
 * Runs with MyApplication as the Robolectric application, so its start-up code runs before each
 * test. The first test creates an activity without adding it to ActivityCollector and still finds
 * it tracked; it then finishes it by class and checks that the static oss client exists. The
 * second test initialises PushHelper, idles the main looper and reads the stored device token.
 */
package com.obretor.globals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obretor.helper.PushHelper;
import com.obretor.utils.MyTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Start-up: every activity is collected without adding itself, uploads find an OSS client, and
 * push registration leaves the device token that request headers send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {

    public static class EnterpriseScreen extends Activity {
    }

    @Test
    public void collectsEveryActivityAndBuildsTheOssClient() {
        // Unlike ActivityCollectorTest, no addActivity call is made, so tracking must come from
        // the application.
        Activity screen = Robolectric.buildActivity(EnterpriseScreen.class).create().get();
        assertTrue(ActivityCollector.getAppManager().isHaveActivity(EnterpriseScreen.class));

        ActivityCollector.getAppManager().finishActivity(EnterpriseScreen.class);
        assertTrue(screen.isFinishing());
        assertFalse(ActivityCollector.getAppManager().isHaveActivity(EnterpriseScreen.class));
        assertNotNull(MyApplication.oss);
    }

    @Test
    public void pushRegistrationStoresTheDeviceToken() {
        PushHelper.init(MyApplication.getInstance());
        // The main looper is idled so that work posted by init has run before the preference is
        // read.
        ShadowLooper.idleMainLooper();
        // Read from the USER_DATE_TOKEN preferences under deviceToken. A null or empty value fails
        // the test.
        String token = MyTools.getSharePreStr(MyApplication.getContext(), "USER_DATE_TOKEN", "deviceToken");
        assertFalse(token == null || token.isEmpty());
    }
}
