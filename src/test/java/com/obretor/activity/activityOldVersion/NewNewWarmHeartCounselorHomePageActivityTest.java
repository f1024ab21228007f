/*
 * Drives the warm teacher home page against a LocalServer that answers the dynamic-list path.
 * setUp stores user 1 and starts a server whose reply carries two say posts. openPage opens
 * teacher 7's page and waits for both posts to reach the adapter, and each test starts from that
 * state. From there a test checks the request, likes a post, or swaps the server for a failing one
 * and checks that the tab works again.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.utils.MyTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A warm teacher's home page (the class joined from its pieces) starts and shows the teacher's posts; liking a post without a like count shows one like. */
@RunWith(RobolectricTestRunner.class)
public class NewNewWarmHeartCounselorHomePageActivityTest {
    /**
     * The dynamic-list path, shared by the setup answer, the failing answer and the form checks.
     */
    private static final String DYNAMIC = "/FBrightController/queryHelperDynamic";
    /**
     * One test replaces it, so tearDown closes whichever server is current.
     */
    private LocalServer mServer;

    @Before
    public void setUp() throws Exception {
        MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "{\"id\":\"1\"}");
        // Neither post has a like-count field, which the like test relies on.
        mServer = new LocalServer().answer(DYNAMIC, "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,\"data\":{\"dataList\":["
                + "{\"id\":\"a\",\"content\":\"今天也要好好的\",\"style\":\"say\"},{\"id\":\"b\",\"content\":\"晚安\",\"style\":\"say\"}]}}");
    }

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsTheTeachersPosts() throws Exception {
        NewNewWarmHeartCounselorHomePageActivity activity = openPage();
        RecyclerView list = activity.findViewById(R.id.recycler_view_wen_da_list);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertEquals(2, adapter.getData().size());
        // The page's id extra 7 is sent as getUserId, not the stored user 1.
        assertTrue(mServer.form(DYNAMIC).contains("getUserId=7"));
    }

    /** A post that came without a like count is liked: it shows one like. */
    @Test
    public void likingAPostWithoutACountShowsOne() throws Exception {
        NewNewWarmHeartCounselorHomePageActivity activity = openPage();
        RecyclerView list = activity.findViewById(R.id.recycler_view_wen_da_list);
        // Laying out the list creates its rows so they can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View post = null;
        // The loop stops at the first child that holds the like button.
        for (int i = 0; post == null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.rl_layout_iv_img_follow) != null) post = list.getChildAt(i);
        }
        post.findViewById(R.id.rl_layout_iv_img_follow).performClick();
        // A post with no count shows 1 after a single like.
        assertEquals("1", ((TextView) post.findViewById(R.id.tv_new_img_follow)).getText().toString());
    }

    @Test
    public void tabsComeBackWhenATabsListFails() throws Exception {
        NewNewWarmHeartCounselorHomePageActivity activity = openPage();
        // The first server is closed before a new one answers the same path with code 5000 instead
        // of the 2000 the other replies carry.
        mServer.close();
        mServer = new LocalServer().answer(DYNAMIC, "{\"code\":\"5000\",\"msg\":\"busy\"}");
        final RadioButton talk = activity.findViewById(R.id.rb_talk);
        talk.performClick();
        // Waits for the talk tab's request to arrive and for the tab to be enabled again after the
        // failed reply.
        LocalServer.idleUntil(() -> mServer.form(DYNAMIC) != null && talk.isEnabled());
        // Picking the talk tab asks for posts of type say.
        assertTrue(mServer.form(DYNAMIC).contains("type=say"));
        assertTrue(talk.isEnabled());
    }

    /** Opens teacher 7's page once its two posts have come. */
    private static NewNewWarmHeartCounselorHomePageActivity openPage() throws InterruptedException {
        // The teacher id reaches the page as its id extra.
        NewNewWarmHeartCounselorHomePageActivity activity = Robolectric.buildActivity(NewNewWarmHeartCounselorHomePageActivity.class,
                new Intent().putExtra("id", "7")).setup().get();
        final BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view_wen_da_list)).getAdapter();
        LocalServer.idleUntil(() -> adapter.getData().size() == 2);
        return activity;
    }
}
