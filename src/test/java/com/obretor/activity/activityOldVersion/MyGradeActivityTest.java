/*
 * Robolectric tests for the level screen, which posts the user id to the level list path and
 * builds one point view and one pager page per level. The first test checks the name, value and
 * labels, then lays out the whole window and dispatches a global layout so that the pager moves to
 * the current level. The second opens the gift dialog of level 1, closes it, then claims level 2
 * and expects a new dialog to show.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** My level: the points, one page per level and the level bar, opened at the current level; each claimed level gift shows its reward. */
@RunWith(RobolectricTestRunner.class)
public class MyGradeActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void levelsAreShownAtTheCurrentLevel() throws Exception {
        mServer = new LocalServer().answer("/user_level/level_list", "{\"code\":\"2000\",\"msg\":\"ok\",\"module\":\"0\","
                + "\"extraData\":{\"nowLv\":\"2\",\"nowEx\":\"150\",\"isHelper\":\"0\"},\"data\":["
                + "{\"lv\":\"1\",\"ex\":\"0\",\"nowEx\":\"150\",\"zbPro\":\"100\"},"
                + "{\"lv\":\"2\",\"ex\":\"100\",\"nowEx\":\"150\",\"zbPro\":\"50\"}]}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        user.nickName = "阿猫";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        MyGradeActivity activity = Robolectric.buildActivity(MyGradeActivity.class).setup().get();
        final ViewGroup points = activity.findViewById(R.id.ll_content_img);
        // Two levels are served, so two point views mean the list reply has been drawn.
        LocalServer.idleUntil(() -> points.getChildCount() == 2);

        assertEquals("userId=7", mServer.form("/user_level/level_list"));
        assertEquals("阿猫", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // tv_value shows extraData.nowEx, which is 150.
        assertEquals("150", ((TextView) activity.findViewById(R.id.tv_value)).getText().toString());
        // The label is 'lv' followed by the level's lv, so level 2 reads lv2.
        assertEquals("lv2", ((TextView) points.getChildAt(1).findViewById(R.id.tv_level_seekbar)).getText().toString());
        // The ex of level 2 is 100, shown with the 成长值 suffix.
        assertEquals("100成长值", ((TextView) points.getChildAt(1).findViewById(R.id.tv_ex)).getText().toString());
        // An exact 1080 by 1920 layout of the decor view, followed by an explicit global layout
        // dispatch, runs any code that waits for layout before moving the pager.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Index 1 is level 2, the nowLv in extraData.
        assertEquals(1, pager.getCurrentItem());
    }

    /** The user closes the reward of one level, then claims the gift of the next: its reward shows too. */
    @Test
    public void secondLevelGiftAfterClosingTheFirstRewardShowsItsReward() throws Exception {
        mServer = new LocalServer().answer("/user_level/level_list", "{\"code\":\"2000\",\"msg\":\"ok\",\"module\":\"0\","
                + "\"extraData\":{\"nowLv\":\"2\",\"nowEx\":\"150\",\"isHelper\":\"0\"},\"data\":["
                + "{\"id\":\"c1\",\"lv\":\"1\",\"ex\":\"0\",\"examine\":\"gift_not_rd\"},"
                + "{\"id\":\"c2\",\"lv\":\"2\",\"ex\":\"100\",\"examine\":\"gift_not_rd\"}]}")
                .answer("/user_level/gain_gifts", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"5\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        MyGradeActivity activity = Robolectric.buildActivity(MyGradeActivity.class).setup().get();
        final ViewGroup points = activity.findViewById(R.id.ll_content_img);
        LocalServer.idleUntil(() -> points.getChildCount() == 2);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The fragment list is taken in level order: index 0 is level 1 and index 1 is level 2.
        List<Fragment> levels = activity.getSupportFragmentManager().getFragments();

        levels.get(0).getView().findViewById(R.id.tv_exam).performClick();
        LocalServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // iv_img_shou_xia closes the first reward dialog before the next claim.
        first.findViewById(R.id.iv_img_shou_xia).performClick();
        levels.get(1).getView().findViewById(R.id.tv_exam).performClick();
        // The check is reference inequality with first, because the first dialog stays the latest
        // until another one is made.
        LocalServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != first && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
