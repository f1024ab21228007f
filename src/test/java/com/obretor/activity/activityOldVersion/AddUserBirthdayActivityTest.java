/*
 * Serves the birthday-and-sex update and sets user 7. It opens the form with role, whereType and
 * sclId extras, picks the female option and a date in the calendar dialog, then confirms. It
 * checks the exact form posted, that the activity finishes, and that the next intent passes all
 * three extras on to ByBirthdayGetReportActivity.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Entering sex and birthday for the birthday report saves them and opens the report. */
@RunWith(RobolectricTestRunner.class)
public class AddUserBirthdayActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void savesSexAndBirthdayThenOpensTheReport() throws Exception {
        mServer = new LocalServer().answer("/FMatchingController/updateUserBirthDayAndSex", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddUserBirthdayActivity.class)
                .putExtra("role", "cat").putExtra("whereType", "testNatureMatch").putExtra("sclId", "9");
        AddUserBirthdayActivity activity = Robolectric.buildActivity(AddUserBirthdayActivity.class, intent).setup().get();
        // ll_layout_f is the option that produces sex=F in the posted form.
        activity.findViewById(R.id.ll_layout_f).performClick();
        activity.findViewById(R.id.ll_layout_select_birthday).performClick();
        // The birthday picker is a dialog, so its NumberPickers are found through the latest
        // dialog shown.
        Dialog calendar = ShadowDialog.getLatestDialog();
        ((NumberPicker) calendar.findViewById(R.id.np_year)).setValue(1990);
        ((NumberPicker) calendar.findViewById(R.id.np_month)).setValue(3);
        ((NumberPicker) calendar.findViewById(R.id.np_day)).setValue(5);
        calendar.findViewById(R.id.tv_confirm).performClick();
        // Year 1990, month 3 and day 5 must show zero-padded as 1990-03-05, the same value later
        // sent as birthday.
        assertEquals("1990-03-05", ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());

        activity.findViewById(R.id.tv_confirm).performClick();
        // Waiting for isFinishing lets the update request complete before its form is read.
        LocalServer.idleUntil(activity::isFinishing);
        // This is an exact match, so the field order userId, role, birthday, sex is part of what
        // is checked.
        assertEquals("userId=7&role=cat&birthday=1990-03-05&sex=F", mServer.form("/FMatchingController/updateUserBirthDayAndSex"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ByBirthdayGetReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cat", next.getStringExtra("role"));
        assertEquals("testNatureMatch", next.getStringExtra("whereType"));
        assertEquals("9", next.getStringExtra("sclId"));
    }
}
