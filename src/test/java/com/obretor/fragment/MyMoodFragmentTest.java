/*
 * Checks MyMoodFragment and NewMoodDetailActivity under Robolectric, with a LocalServer answering
 * canned JSON for each path. The fragment tests host the fragment in a bare FragmentActivity
 * through commitNow. They read today's count and the entry list from its view, and run it through
 * a detach, attach and detach cycle. The activity test drives the mood picker dialog and inspects
 * the form posted to addMainEmotion. tearDown closes the server that each test stores in mServer.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewMoodDetailActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mood diary page shows today's count of mood records from the server and its four entries
 * (statistics, history, cards, grade). Its own list request has no caller in the page. Recording a mood
 * opens the mood picker, where a mood and its index are chosen and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMoodFragmentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void moodCountAndEntriesAreShown() throws Exception {
        // The count arrives as the string "12" in data; the assertion below expects it embedded in
        // a fixed sentence.
        mServer = new LocalServer().answer("/FxfColumnController/selectUserMoodRecordCount",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,\"data\":\"12\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMoodFragment mood = new MyMoodFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mood).commitNow();
        final TextView count = mood.getView().findViewById(R.id.tv_num_content);
        // Any non-empty text ends the wait, so the exact sentence is checked afterwards rather
        // than in the condition.
        LocalServer.idleUntil(() -> count.getText().length() > 0);

        assertEquals("今日已有12人记录了心情", count.getText().toString());
        RecyclerView entries = mood.getView().findViewById(R.id.recycler_view_click);
        // Counts adapter items rather than laid-out children, so no measure or layout pass is
        // needed here, unlike in the picker test.
        assertEquals(4, entries.getAdapter().getItemCount());
    }

    @Test
    public void viewRebuiltAfterDetachCanBeDestroyedAgain() throws Exception {
        mServer = new LocalServer().answer("/FxfColumnController/selectUserMoodRecordCount",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,\"data\":\"12\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMoodFragment mood = new MyMoodFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mood).commitNow();
        // detach destroys the fragment's view and the following attach rebuilds it, so the second
        // detach tears down a second view instance.
        host.getSupportFragmentManager().beginTransaction().detach(mood).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(mood).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(mood).commitNow();

        assertTrue(mood.isDetached());
    }

    @Test
    public void moodIsRecordedThroughThePicker() throws Exception {
        mServer = new LocalServer()
                .answer("/mood_record/selectUserNodeOption", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"optionList\":[{\"title\":\"好\"}]}}")
                .answer("/mood_record/addMainEmotion", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"nodeId\":\"n2\",\"id\":\"m1\"}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // With the recordMainMood extra the activity is expected to open the mood picker as a
        // dialog; the wait below ends once any dialog exists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMoodDetailActivity.class).putExtra("recordMainMood", "recordMainMood");
        Robolectric.buildActivity(NewMoodDetailActivity.class, intent).setup();
        LocalServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView moods = picker.findViewById(R.id.recycler_view_grid);
        // RecyclerView creates item views only during layout, so without this measure and layout
        // pass findViewByPosition(0) would return null; 1080 by 400 just gives the grid room to
        // place its first cell.
        moods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        moods.layout(0, 0, 1080, 400);
        // Clicking position 0 selects the first mood in the grid.
        moods.getLayoutManager().findViewByPosition(0).performClick();
        ((SeekBar) picker.findViewById(R.id.seek_bar)).setProgress(40);
        // Confirming sends addMainEmotion with the chosen mood and the seek bar value 40, which
        // must appear as emotionRate=40.
        picker.findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> mServer.form("/mood_record/addMainEmotion") != null);
        String form = mServer.form("/mood_record/addMainEmotion");
        // The contains checks leave field order and any other fields free; the form itself is the
        // failure message, so a mismatch shows what was actually sent.
        assertTrue(form, form.contains("moodTitle=happiness") && form.contains("emotionRate=40"));
    }
}
