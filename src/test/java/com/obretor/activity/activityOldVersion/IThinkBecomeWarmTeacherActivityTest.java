/*
 * Robolectric tests: the become-a-teacher screen posts only the user id, gets an isHelper of "0",
 * stores it, starts the mood test with type b14 and finishes; the mood test screen opens a dialog
 * when its page calls downloadApp through the web view bridge.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Asking to become a warm teacher: a user who is not yet a helper is sent on to the mood test. */
@RunWith(RobolectricTestRunner.class)
public class IThinkBecomeWarmTeacherActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        // There is no null check, so every test assigns mServer, even one that needs no answers.
        mServer.close();
    }

    @Test
    public void notYetAHelperIsSentToTheMoodTest() throws Exception {
        mServer = new LocalServer().answer("/fxf_back_mail/isHelper",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"isHelper\":\"0\"}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        // The mobile number is set, yet the form below must be exactly userId=7, so nothing else
        // from the user goes into the request.
        user.mobile = "13800000000";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        IThinkBecomeWarmTeacherActivity activity = Robolectric.buildActivity(IThinkBecomeWarmTeacherActivity.class).setup().get();
        activity.findViewById(R.id.text).performClick();
        // finish() is the last step of the path under test, so isFinishing shows that the reply
        // has been handled.
        LocalServer.idleUntil(activity::isFinishing);
        assertEquals("userId=7", mServer.form("/fxf_back_mail/isHelper"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoodTestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b14", next.getStringExtra("testType"));
        // The stored value matches the server's isHelper and is kept in preference file USER_DATE
        // under key user_isHelper.
        assertEquals("0", MyTools.getSharePreStr(activity, "USER_DATE", "user_isHelper"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moodTestPageAskingToShareOpensTheShareDialog() throws Exception {
        // An empty server is still created so that tearDown has one to close.
        mServer = new LocalServer();
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoodTestActivity.class).putExtra("testType", "b14");
        MoodTestActivity activity = Robolectric.buildActivity(MoodTestActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.bridge_web_view);
        // The page calls window.android on the web view's own background thread, not the UI thread.
        LocalServer.callFromPage(page, "downloadApp", "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
