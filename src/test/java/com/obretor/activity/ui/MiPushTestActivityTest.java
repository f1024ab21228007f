/*
 * Robolectric tests for entering the app from a push or a notification. One test feeds
 * MiPushTestActivity a JSON "body" extra and checks the two activities it starts, newest first,
 * and that it finishes. One inflates the applicationletter layout with the application context
 * before any activity has run. One sends a badge tap to NotificationClickReceiver with no running
 * processes, then builds MainActivity from the intent it started and checks which tab is selected.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.service.NotificationClickReceiver;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Tapping a push about a test opens the main screen, then the test, and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class MiPushTestActivityTest {

    @Test
    public void testPushOpensMainThenTheTest() {
        // Signs in user 7 before the push screen runs.
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The push body is JSON whose extra names the type Test and the id 31.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiPushTestActivity.class)
                .putExtra("body", "{\"extra\":{\"type\":\"Test\",\"id\":\"31\"}}");
        MiPushTestActivity activity = Robolectric.buildActivity(MiPushTestActivity.class, intent).setup().get();
        // Runs work the push screen posted to the main thread, where it starts the next screens.
        shadowOf(Looper.getMainLooper()).idle();
        Intent test = shadowOf(activity).getNextStartedActivity(); // the latest first
        assertEquals(EnterpriseDetailActivity.class.getName(), test.getComponent().getClassName());
        // The id from the push is passed on as the "testId" extra.
        assertEquals("31", test.getStringExtra("testId"));
        // MainActivity was started before the test screen, so it comes out of the list second.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A push opens its screen before IndexActivity has ever run: the letter request's drawee still inflates. */
    @Test
    public void pushedScreenInflatesItsDraweeViews() {
        // Inflates with the application context and no parent, so no activity has set anything up
        // beforehand.
        View letter = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.applicationletter, null);
        assertTrue(letter.findViewById(R.id.sdv_icon) instanceof SimpleDraweeView);
    }

    /** Tapping the unread badge while the app is not running opens the main screen on the 喵喵喵 tab. */
    @Test
    public void badgeTapWithAppNotRunningOpensTheMessageTab() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty process list makes the app look not running to the receiver.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        new NotificationClickReceiver().onReceive(app, new Intent().putExtra("type", "badgeNotification"));
        // The receiver starts its activity through the application context, so the intent is read
        // from the application's shadow.
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // MainActivity is built from that intent, so its extras reach the screen as they would on
        // a real start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_tab_message).isSelected());
    }
}
