/*
 * Checks that ActivityRoleSelect sends the role the user picked. With a logged-in user and a
 * nickname extra, the test checks the parent radio button, taps confirm and waits for the
 * selectRole request. That request's form must hold role=parent and no sex field.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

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

/** The old registration's role step sends the role the user picked. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRoleSelectTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void pickedRoleIsSentAsTheRole() throws Exception {
        // Only the request form is asserted on; nothing in this answer is checked.
        mServer = new LocalServer().answer("/fxf_login/selectRole", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"rongToken\":\"t7\",\"parentId\":\"0\"}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRoleSelect.class).putExtra("nickname", "小凡");
        ActivityRoleSelect activity = Robolectric.buildActivity(ActivityRoleSelect.class, intent).setup().get();

        ((RadioButton) activity.findViewById(R.id.rd_role_parent)).setChecked(true);
        // The form is recorded only once the request reaches the server, so the test waits for it
        // before reading.
        activity.findViewById(R.id.tv_role_ok).performClick();
        LocalServer.idleUntil(() -> mServer.form("/fxf_login/selectRole") != null);

        String form = mServer.form("/fxf_login/selectRole");
        assertTrue(form, form.contains("role=parent"));
        // The form must carry no sex field at all, not merely an empty one.
        assertFalse(form, form.contains("sex="));
    }
}
