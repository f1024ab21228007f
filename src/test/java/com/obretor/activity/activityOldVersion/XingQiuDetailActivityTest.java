/*
 * Drives the topic page under Robolectric with a LocalServer answering its requests, after user 7
 * is signed in through the shared YeWuBaseUtil instance. Each test builds its own server before
 * openTopic, and tearDown closes it. One test taps share with no answers registered, one recreates
 * the page and counts its fragments, and one serves a single question with a null content and
 * reads the row the newest tab draws for it.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.fragment.NewShiDoorFragment;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A topic (星球) page: sharing it before its detail has come back leaves the page open; it survives being recreated; its newest tab lists the topic's
 * questions. */
@RunWith(RobolectricTestRunner.class)
public class XingQiuDetailActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void shareBeforeTheDetailArrivesKeepsThePage() throws Exception {
        // No answers are registered, so the topic detail request has no prepared reply when share
        // is tapped.
        mServer = new LocalServer();
        XingQiuDetailActivity page = openTopic().get();
        page.findViewById(R.id.iv_header_right).performClick();
        assertFalse(page.isFinishing());
    }

    /** The system recreates the page (say after a process restore) and its two tabs come back, once each. */
    @Test
    public void recreatedPageComesBack() throws Exception {
        mServer = new LocalServer();
        ActivityController<XingQiuDetailActivity> page = openTopic();
        page.recreate();
        assertFalse(page.get().isFinishing());
        // The count covers every fragment the support manager holds, so any extra fragment, not
        // only a repeated tab, fails this check.
        assertEquals(2, page.get().getSupportFragmentManager().getFragments().size());
    }

    /** A question with a title but no content gets its row under the newest tab. */
    @Test
    public void newestTabShowsQuestionWithoutContent() throws Exception {
        mServer = new LocalServer().answer("/fxf_question/get_all_questions",
                "{\"code\":\"2000\",\"data\":[{\"id\":\"q1\",\"nickName\":\"小明\",\"title\":\"睡不着\",\"content\":null}]}");
        XingQiuDetailActivity page = openTopic().get();
        page.findViewById(R.id.rb_new_door).performClick();
        // The grid is looked up through the NewShiDoorFragment's own view. If no such fragment is
        // found, grid stays null and the wait below throws a NullPointerException.
        RecyclerView grid = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewShiDoorFragment) grid = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        }
        final RecyclerView shown = grid;
        LocalServer.idleUntil(() -> shown.getChildCount() > 0);
        // A null content must be shown as an empty string, not as the text null.
        assertEquals("", ((TextView) shown.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    /** Opens topic t3's page for the signed-in user 7. */
    private static ActivityController<XingQiuDetailActivity> openTopic() {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingQiuDetailActivity.class).putExtra("xingQiuId", "t3");
        return Robolectric.buildActivity(XingQiuDetailActivity.class, intent).setup();
    }
}
