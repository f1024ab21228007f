/*
 * Robolectric tests for two warm-teacher tabs. AllWarmTeacherFragment is found inside
 * LookMoreWarmTeacherActivity and refreshed against a server with no canned replies.
 * NewMiaoWarmTeacherFragment is added to a plain FragmentActivity, then detached and re-attached,
 * so an event or a delayed reply lands while its view is destroyed. Detach and attach both use
 * commitNow, so the view is gone or rebuilt before the next line runs. mServer is closed in
 * tearDown.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.LookMoreWarmTeacherActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

/** The 全部 tab of the warm-teacher list (LookMoreWarmTeacherActivity). */
@RunWith(RobolectricTestRunner.class)
public class AllWarmTeacherFragmentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    /** A pull-to-refresh whose request fails stops spinning, so the list can be pulled again. */
    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // No path is answered, so the tab's list request gets no canned reply and must end in the
        // failure path.
        mServer = new LocalServer();
        LookMoreWarmTeacherActivity activity = Robolectric.buildActivity(LookMoreWarmTeacherActivity.class).setup().get();
        AllWarmTeacherFragment fragment = null;
        // Picks the fragment by exact class; if none matches, fragment stays null and the next
        // line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == AllWarmTeacherFragment.class) fragment = (AllWarmTeacherFragment) f;
        }
        SwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.swipe_refresh_layout);
        // The spinner is turned on by hand and onRefresh is called directly, as a pull would do.
        refresh.setRefreshing(true);
        fragment.onRefresh();
        LocalServer.idleUntil(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
    }

    /** The old 暖心师 tab (NewMiaoWarmTeacherFragment) hides its gift and letter row on an event that comes while its view is away. */
    @Test
    public void eventWhileTheViewIsAwayStillHidesTheRow() throws Exception {
        mServer = new LocalServer();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        NewMiaoWarmTeacherFragment tab = new NewMiaoWarmTeacherFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Detaching destroys the tab's view but keeps the fragment, so the event below arrives
        // with no view to change.
        host.get().getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        EventBus.getDefault().post(new MainActivityEvent("goneWarmTeacherGiftAndWriteLetter"));
        // Re-attaching builds a new view, which must come up with the row already hidden.
        host.get().getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(View.INVISIBLE, tab.getView().findViewById(R.id.ll_layout_warm_teacher).getVisibility());
        host.destroy();
    }

    /** The recommended circles that answer after the tab's view went away are shown when it comes back. */
    @Test
    public void circlesAnsweredWhileTheViewIsAwayAreShown() throws Exception {
        CountDownLatch go = new CountDownLatch(1);
        // answerAfter holds the circle reply until the latch is released; isHelper is "1" and one
        // circle is listed.
        mServer = new LocalServer().answerAfter("/FCircleHelperController/recommendationCircle", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"module\":\"\",\"extraData\":{\"isHelper\":\"1\"},\"data\":[{\"id\":\"c1\",\"circleName\":\"晚安\"}]}", go);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        NewMiaoWarmTeacherFragment tab = new NewMiaoWarmTeacherFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The gift button and the circle list are taken from the first view, before it is
        // detached.
        View gift = tab.getView().findViewById(R.id.iv_img_take_gift_button);
        RecyclerView circles = tab.getView().findViewById(R.id.recycler_view_recommend_circle);
        host.get().getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // Releases the reply only after the view is detached.
        go.countDown();
        // Polls the captured list, which the reply fills even though its view was detached.
        LocalServer.idleUntil(() -> circles.getAdapter().getItemCount() == 1);
        host.get().getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(1, circles.getAdapter().getItemCount());
        // These checks read the views captured before the detach: one circle, and the gift button
        // visible.
        assertEquals(View.VISIBLE, gift.getVisibility());
        host.destroy();
    }
}
