/*
 * Loads stored alarm settings from the server, waits until the time field shows them, then saves
 * without changing anything. It checks that the posted form carries the loaded Monday and
 * Wednesday times and the open state. It also checks that an alarm was scheduled in the future at
 * the hour and minute shown.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Calendar;

/** The alarm: saving the loaded settings keeps the stored day times and rings at the time shown. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void savingLoadedSettingsKeepsTheirTime() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u5";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // Only mon and wed have a time and the other days are empty, so the saved form is checked
        // for those two days.
        mServer = new LocalServer()
                .answer("/fxf_sign/viewUserClock", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"clockTime\":\"07:30\",\"mon\":\"07:30\","
                        + "\"tue\":\"\",\"wed\":\"07:30\",\"thu\":\"\",\"fri\":\"\",\"sat\":\"\",\"sun\":\"\",\"state\":\"open\"}}")
                .answer("/fxf_sign/doSetClock", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        AlarmClockActivity activity = Robolectric.buildActivity(AlarmClockActivity.class).setup().get();
        final TextView time = activity.findViewById(R.id.tv_time);
        LocalServer.idleUntil(() -> "07:30".equals(time.getText().toString()));

        activity.findViewById(R.id.iv_header_right).performClick();
        LocalServer.idleUntil(activity::isFinishing);
        // The form is URL-encoded, so it is decoded before matching; otherwise the colon in 07:30
        // would not match.
        String form = URLDecoder.decode(mServer.form("/fxf_sign/doSetClock"), "UTF-8");
        assertTrue(form, form.contains("mon=07:30") && form.contains("wed=07:30") && form.contains("state=open"));
        Calendar ring = Calendar.getInstance();
        // The next alarm scheduled through the shadow AlarmManager is read into a Calendar in the
        // default time zone.
        ring.setTimeInMillis(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
        assertEquals("07:30", String.format("%02d:%02d", ring.get(Calendar.HOUR_OF_DAY), ring.get(Calendar.MINUTE)));
        // Makes sure the trigger is a coming 07:30, not one already past.
        assertTrue(ring.getTimeInMillis() > System.currentTimeMillis());
    }
}
