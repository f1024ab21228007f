/*
 * Drives the account-binding screen against a LocalServer that gives canned JSON for getUserBind
 * and unbindUser. The signed-in user u7 is put into YeWuBaseUtil before the activity is built. The
 * test then waits until the bind reply has checked the qq switch, unchecks it, and reads back the
 * form sent to unbindUser. tearDown closes the server after each test.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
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

/** The screen shows the bindings the server has; turning off QQ unbinds it. */
@RunWith(RobolectricTestRunner.class)
public class CountManagementActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsBindingsAndUnbindsQq() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // Both answers are registered before the activity is set up, because the bind lookup is
        // awaited right after setup. The bind reply carries a non-empty qq value, and the switch
        // is expected to show it as checked.
        mServer = new LocalServer()
                .answer("/fxf_new_login/getUserBind", "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,"
                        + "\"data\":{\"mobile\":\"13800138000\",\"qq\":\"qq-open-id\"}}")
                .answer("/fxf_new_login/unbindUser", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        CountManagementActivity activity = Robolectric.buildActivity(CountManagementActivity.class).setup().get();
        final Switch qq = activity.findViewById(R.id.switch_qq);
        // Waiting on the switch rather than on the phone text ties the check to the reply's qq
        // field having been applied.
        LocalServer.idleUntil(qq::isChecked);
        assertEquals("手机号  13800138000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(qq.isChecked());

        // Unchecking the switch is what triggers the unbind. The resulting form must carry both
        // the user id set above and the qq type.
        qq.setChecked(false);
        LocalServer.idleUntil(() -> mServer.form("/fxf_new_login/unbindUser") != null);
        String form = mServer.form("/fxf_new_login/unbindUser");
        assertTrue(form, form.contains("userId=u7") && form.contains("type=qq"));
    }
}
