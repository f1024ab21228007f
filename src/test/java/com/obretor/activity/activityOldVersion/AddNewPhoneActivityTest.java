/*
 * Opens the phone change screen in its changeMobile mode and enters a ten-digit number with a
 * code. It then checks that submitting only shows an error toast and leaves the activity open.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obretor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the account's phone number checks the number before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class AddNewPhoneActivityTest {

    @Test
    public void aShortNumberIsRefused() {
        // The type extra changeMobile is what selects the title 更换手机号 asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewPhoneActivity.class).putExtra("type", "changeMobile");
        AddNewPhoneActivity activity = Robolectric.buildActivity(AddNewPhoneActivity.class, intent).setup().get();
        assertEquals("更换手机号", ((TextView) activity.findViewById(R.id.header_center)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_bind_phone)).setText("1380013800");
        ((EditText) activity.findViewById(R.id.et_bind_code)).setText("1234");
        // 1380013800 has ten digits, one short of the eleven-digit number other tests use, so this
        // tap should be refused.
        activity.findViewById(R.id.tv_bind_phone).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
