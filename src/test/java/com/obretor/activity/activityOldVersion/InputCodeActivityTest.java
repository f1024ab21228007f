/*
 * Covers the two modes of InputCodeActivity that the intent selects. With codeLogin present, it
 * asks login_code for a sign-in code on opening. It then signs in through loginByCode with the
 * typed code, stores the returned user in YeWuBaseUtil, and starts ImprovePersonalInfoActivity for
 * a result. Without codeLogin, it asks register_code for a code, and if that request fails the
 * tv_time resend control becomes enabled.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new account signed in by SMS code is stored and led on to complete its profile. */
@RunWith(RobolectricTestRunner.class)
public class InputCodeActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void codeSignInWithoutRoleOpensProfileCompletion() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_login/login_code", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}")
                .answer("/fxf_login/loginByCode", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"u9\",\"mobile\":\"13800138000\",\"rongToken\":\"t9\"}}");
        // As ActivityLogin opens it when the server answers 2 (code sign-in).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class)
                .putExtra("phone", "13800138000").putExtra("codeLogin", "codeLogin");
        final InputCodeActivity activity = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        // The code request is sent on opening, with no user action.
        LocalServer.idleUntil(() -> mServer.form("/fxf_login/login_code") != null);
        assertTrue(mServer.form("/fxf_login/login_code").contains("cellphone=13800138000"));

        ((EditText) activity.findViewById(R.id.et_code)).setText("123456");
        // check_next sends the typed code. The wait ends once an activity has been started for a
        // result, which follows the sign-in reply.
        activity.findViewById(R.id.check_next).performClick();
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        String form = mServer.form("/fxf_login/loginByCode");
        assertTrue(form, form.contains("mobile=13800138000") && form.contains("sendCode=123456"));
        // The user from the reply becomes the stored user. That reply has no role, which is the
        // case this test name ties to the profile screen.
        assertEquals("u9", YeWuBaseUtil.getInstance().getUserInfo().id);
        assertEquals(ImprovePersonalInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void failedRegistrationCodeRequestCanBeSentAgain() throws Exception {
        // No server listens yet, so the code request sent on opening fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class).putExtra("phone", "13800138000");
        InputCodeActivity activity = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        // tv_time is the resend control, and it becomes enabled once the failed opening request
        // has been handled.
        View resend = activity.findViewById(R.id.tv_time);
        // The server is started only after this wait, so the opening request is sure to fail.
        LocalServer.idleUntil(resend::isEnabled);
        mServer = new LocalServer().answer("/fxf_login/register_code", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        assertTrue(resend.isEnabled());

        // The resend goes to register_code because the intent has no codeLogin extra.
        resend.performClick();
        LocalServer.idleUntil(() -> mServer.form("/fxf_login/register_code") != null);
        assertTrue(mServer.form("/fxf_login/register_code").contains("cellphone=13800138000"));
    }
}
