/*
 * Drives AddMoodActivity against a LocalServer that answers only the mood-tag list. The test waits
 * for that list, taps the first mood, delivers a tag through the screen's broadcast, types content
 * and taps save. The save request gets no answer, so the test checks that the save view is
 * disabled while the request runs and enabled again afterwards, with the latest dialog no longer
 * showing.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Writing a mood diary: a save the server never takes leaves the save button to try again. */
@RunWith(RobolectricTestRunner.class)
public class AddMoodActivityTest {
    /**
     * Assigned inside the test and closed in tearDown, so tearDown relies on the test having
     * created it.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void aFailedSaveCanBeTriedAgain() throws Exception {
        // saveMoodRecord gets no answer here, so the save request fails
        mServer = new LocalServer().answer("/mood_record/userTips", "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,"
                + "\"module\":\"1\",\"data\":[{\"id\":\"m1\",\"title\":\"燃\",\"nextNodeId\":\"n1\"}]}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        // Sets user 7 on the shared YeWuBaseUtil singleton before the activity is built, so the
        // screen finds a signed-in user when it starts.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        AddMoodActivity screen = Robolectric.buildActivity(AddMoodActivity.class).setup().get();
        RecyclerView moods = screen.findViewById(R.id.recycler_view_mood);
        LocalServer.idleUntil(() -> moods.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1080x400 turns the adapter's first item into a child view,
        // so findViewByPosition(0) returns a view to click.
        moods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        moods.layout(0, 0, 1080, 400);
        moods.getLayoutManager().findViewByPosition(0).performClick();
        // Delivers tag "工作" with tagId 3 through the "com.obretor.record_mood" action with result
        // "addMoodTag", which the screen receives as its chosen tag.
        screen.sendBroadcast(new Intent("com.obretor.record_mood").putExtra("result", "addMoodTag")
                .putExtra("tag", "工作").putExtra("tagId", "3"));
        ((EditText) screen.findViewById(R.id.et_content)).setText("今天有点累");
        View save = screen.findViewById(R.id.iv_img_record_mood);
        save.performClick();
        // Checked right after the tap and before any idling: the save view is already disabled
        // while the request is pending.
        assertFalse(save.isEnabled());

        // Polls until the failed request has been handled. An enabled save view and a closed
        // dialog are what let the user tap save again.
        LocalServer.idleUntil(() -> save.isEnabled());
        assertTrue(save.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
