/*
 * Builds LookMoreWarmTeacherActivity for user u7 against a LocalServer with no answers registered.
 * It finds the AllWarmTeacherFragment among the activity's fragments and triggers a refresh
 * directly. The test passes once the failed request has turned the SwipeRefreshLayout's spinner
 * off.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.LookMoreWarmTeacherActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        // No answer is registered, so every request the screen sends goes unanswered and fails.
        mServer = new LocalServer();
        LookMoreWarmTeacherActivity activity = Robolectric.buildActivity(LookMoreWarmTeacherActivity.class).setup().get();
        AllWarmTeacherFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class only, not subclasses. If nothing matches, fragment stays
            // null and the getView() call below throws.
            if (f.getClass() == AllWarmTeacherFragment.class) fragment = (AllWarmTeacherFragment) f;
        }
        SwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.swipe_refresh_layout);
        // Turns the spinner on as a pull would, then calls onRefresh directly because no swipe
        // gesture is simulated.
        refresh.setRefreshing(true);
        fragment.onRefresh();
        LocalServer.idleUntil(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
    }
}
