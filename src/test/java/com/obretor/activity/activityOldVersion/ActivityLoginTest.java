/*
 * Checks the first login step for a phone number the server reports as registered. The test fills
 * the phone field, ticks both agreement boxes, moves the clock forward and taps next, then waits
 * for the started intent. The server's data of 1 is the registered answer, which must lead to
 * InputLoginPasswordActivity with the phone passed on.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obretor.LocalServer;
import com.obretor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A registered phone number goes on to the password login screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void registeredPhoneOpensPasswordLogin() throws Exception {
        mServer = new LocalServer().answer("/fxf_new_login/getIsRegisByMobile", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":1}");
        final ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ((CheckBox) activity.findViewById(R.id.cb_xy)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cb_ys)).setChecked(true);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10)); // past the app's 1.5 s double-tap guard
        activity.findViewById(R.id.check_next).performClick();
        // The next screen starts only once the activity has handled the answer, so the test waits
        // for the intent. peek leaves the intent for getNextStartedActivity below.
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The form must carry the number exactly as it was typed.
        assertTrue(mServer.form("/fxf_new_login/getIsRegisByMobile").contains("mobile=13800138000"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("phone"));
    }
}
