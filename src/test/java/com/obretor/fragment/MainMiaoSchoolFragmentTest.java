/*
 * Tests the MiaoSchoolFragment that MainMiaoSchoolFragment hosts in its frame_layout; each test
 * registers its own recommended-test answer before calling openSchool. The first test checks the
 * count and no-comment texts and the posted user id, and that tapping the test card starts
 * EnterpriseDetailActivity with testId 31. The second lays out the comment list, taps the like box
 * on a comment with no likes, and checks the praise request and the new count.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 喵学院 tab shows today's recommended test and opens it; its comments can be liked. */
@RunWith(RobolectricTestRunner.class)
public class MainMiaoSchoolFragmentTest {
    /**
     * Assigned by each test and closed in tearDown.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsTheRecommendedTestAndOpensIt() throws Exception {
        mServer = new LocalServer().answer("/FNewTestController/selectRecommendTest", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"testId\":\"31\",\"testCount\":\"120\",\"commentCount\":\"0\",\"nextPageNO\":\"2\"}}");
        MiaoSchoolFragment school = openSchool();
        final View view = school.getView();
        // Polls until tv_count shows the served testCount of "120".
        LocalServer.idleUntil(() -> "120".equals(((TextView) view.findViewById(R.id.tv_count)).getText().toString()));
        assertEquals("120", ((TextView) view.findViewById(R.id.tv_count)).getText().toString());
        // A commentCount of "0" is expected to show the "暂无评论" text instead of a number.
        assertEquals("暂无评论", ((TextView) view.findViewById(R.id.tv_ping_lun_count)).getText().toString());
        assertTrue(mServer.form("/FNewTestController/selectRecommendTest").contains("userId=7"));

        view.findViewById(R.id.rl_layout_test).performClick();
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back here.
        Intent next = shadowOf(school.getActivity()).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("testId"));
    }

    @Test
    public void aCommentWithoutLikesCanBeLiked() throws Exception {
        // One comment with praiseCount 0 and extPraise "0", plus an answer for the praise path so
        // the like request succeeds.
        mServer = new LocalServer().answer("/FNewTestController/selectRecommendTest", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"testId\":\"31\",\"testCount\":\"120\",\"commentCount\":\"1\",\"nextPageNO\":\"2\","
                + "\"commentList\":[{\"id\":\"c1\",\"userId\":\"9\",\"userName\":\"阿猫\",\"content\":\"测得真准\",\"see\":true,\"praiseCount\":0,\"extPraise\":\"0\"}]}}")
                .answer("/rank_arena/praise_comment", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        MiaoSchoolFragment school = openSchool();
        final RecyclerView comments = school.getView().findViewById(R.id.recycler_view_ping_lun);
        // The comment adapter is checked for null first, then for at least one item.
        LocalServer.idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1080x800 makes position 0 a child, so findViewByPosition(0)
        // returns its row.
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 800);
        CheckBox like = comments.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb_dian_zan);

        assertEquals(View.VISIBLE, like.getVisibility());
        like.performClick();
        LocalServer.idleUntil(() -> mServer.form("/rank_arena/praise_comment") != null);
        assertTrue(mServer.form("/rank_arena/praise_comment").contains("id=c1"));
        // After the praise request, the like box's text goes from 0 to 1.
        assertEquals("1", like.getText().toString());
    }

    /** Hosts the 喵学院 tab for the signed-in user 7 and gives its inner MiaoSchoolFragment. */
    private static MiaoSchoolFragment openSchool() {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainMiaoSchoolFragment fragment = new MainMiaoSchoolFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The outer fragment adds the inner one through its child manager. Running those pending
        // transactions makes findFragmentById return it instead of null.
        fragment.getChildFragmentManager().executePendingTransactions();
        return (MiaoSchoolFragment) fragment.getChildFragmentManager().findFragmentById(R.id.frame_layout);
    }
}
