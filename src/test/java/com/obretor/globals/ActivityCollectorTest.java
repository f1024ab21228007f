/*
 * Exercises ActivityCollector's app manager with two empty activity classes registered by hand
 * through open. Each activity is only created and then added to the manager. The test finishes one
 * class, checks that the other is still tracked, and then calls AppExit.
 */
package com.obretor.globals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Result screens close earlier screens of a flow by class, and AppExit closes all of them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCollectorTest {

    public static class QuestionScreen extends Activity {
    }

    public static class DetailScreen extends Activity {
    }

    /**
     * Runs only create, then adds the activity to the collector explicitly, so the test does not
     * depend on the application registering it.
     */
    private Activity open(Class<? extends Activity> cls) {
        Activity activity = Robolectric.buildActivity(cls).create().get();
        ActivityCollector.getAppManager().addActivity(activity);
        return activity;
    }

    @Test
    public void finishActivityClosesEveryOpenScreenOfThatClassOnly() {
        Activity first = open(QuestionScreen.class);
        Activity second = open(QuestionScreen.class);
        Activity detail = open(DetailScreen.class);

        // Both QuestionScreen instances must finish, so the class match covers duplicates, while
        // the DetailScreen stays open and tracked.
        ActivityCollector.getAppManager().finishActivity(QuestionScreen.class);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(detail.isFinishing());
        assertFalse(ActivityCollector.getAppManager().isHaveActivity(QuestionScreen.class));
        assertTrue(ActivityCollector.getAppManager().isHaveActivity(DetailScreen.class));

        // AppExit is given detail and must finish it and drop it from tracking.
        ActivityCollector.getAppManager().AppExit(detail);
        assertTrue(detail.isFinishing());
        assertFalse(ActivityCollector.getAppManager().isHaveActivity(DetailScreen.class));
    }
}
