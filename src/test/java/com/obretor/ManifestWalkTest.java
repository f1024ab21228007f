/*
 * Reads the app's registered activities from the package manager, starts each one under
 * Robolectric, and keeps only the failures traced to resources or view lookups. Any other
 * exception is caught and dropped, so an activity that fails for another reason does not fail the
 * test.
 */
package com.obretor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.InflateException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every activity the manifest registers starts (create, start, resume) without a missing
 * resource: no layout, id, drawable or value it names is absent or of another type.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestWalkTest {

    @Test
    public void everyRegisteredActivityStartsWithItsResources() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.obretor", PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // setup plus an idle also runs posted start-up work. Any throw is caught, so the
                // remaining activities still start.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                if (isResourceFault(t)) {
                    failures.add(info.name + ": " + t);
                }
            }
        }
        // The message gives the activity count and one line per resource failure.
        assertTrue(activities.length + " activities; missing resources:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A missing resource, a view of another type than the code casts to, or a view ButterKnife can't find. */
    private static boolean isResourceFault(Throwable t) {
        // The whole cause chain is walked, since the resource error may be wrapped in other
        // exceptions.
        for (; t != null; t = t.getCause()) {
            if (t instanceof Resources.NotFoundException || t instanceof InflateException || t instanceof ClassCastException
                    || (t instanceof IllegalStateException && String.valueOf(t.getMessage()).startsWith("Required view"))) {
                return true;
            }
        }
        return false;
    }
}
