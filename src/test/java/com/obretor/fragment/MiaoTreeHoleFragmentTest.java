/*
 * Serves one bright-feed page through LocalServer and hosts MiaoTreeHoleFragment for user 7.
 * firstRow finds the TreeHoleFragment nested two child managers deep and returns the first row of
 * its list once the adapter holds data. The tests check the posted form and poster name, a post's
 * tag and comment sub-lists, and that rebinding a prayer row to a post's position hides the prayer
 * text. firstRow creates mServer, so it must be called before mServer is read.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 有光 tab loads the bright feed into its list and shows each post with its poster, tags and comments;
 * a recycled row shows only its own post's part.
 */
@RunWith(RobolectricTestRunner.class)
public class MiaoTreeHoleFragmentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void brightFeedIsShown() throws Exception {
        // A post with style "say" and a nickName is expected to show that nickname in tv_name.
        View row = firstRow("{\"id\":\"d1\",\"content\":\"今天看到彩虹\",\"nickName\":\"阿猫\",\"see\":true,\"style\":\"say\",\"userBaseId\":\"9\"}");
        String form = mServer.form("/FAdController/selectBrightList_v2_7_0");
        assertTrue(form, form.contains("userId=7") && form.contains("type=bright"));
        assertEquals("阿猫", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void postWithTagsAndACommentShowsThem() throws Exception {
        // tag and tagId fill the tag sub-list, and answerList holds one comment whose nickName
        // appears in the comment sub-list.
        View row = firstRow("{\"id\":\"d2\",\"content\":\"睡不着\",\"nickName\":\"阿猫\",\"see\":true,\"style\":\"say\","
                + "\"userBaseId\":\"9\",\"tag\":\"失眠\",\"tagId\":\"3\",\"dms\":1,"
                + "\"answerList\":[{\"id\":\"c1\",\"nickName\":\"小狗\",\"userBaseId\":\"8\",\"praiseType\":\"0\"}]}");
        // The nested lists are laid out as part of the outer layout, so their layout managers
        // already hold a first row.
        View tag = ((RecyclerView) row.findViewById(R.id.recycler_view_label_tag)).getLayoutManager().findViewByPosition(0);
        assertEquals("失眠", ((TextView) tag.findViewById(R.id.tv_label_name)).getText().toString());
        View comment = ((RecyclerView) row.findViewById(R.id.recycler_view_ping_lun)).getLayoutManager().findViewByPosition(0);
        assertEquals("小狗", ((TextView) comment.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void rowReboundFromAPrayerToAPostHidesThePrayer() throws Exception {
        // Two items are served: the prayer at position 0 becomes the returned row, and the post
        // sits at position 1.
        View row = firstRow("{\"id\":\"p1\",\"content\":\"愿家人平安\",\"style\":\"pray\",\"praiseCount\":\"0\"},"
                + "{\"id\":\"d3\",\"content\":\"今天很开心\",\"nickName\":\"阿猫\",\"see\":true,\"style\":\"say\",\"userBaseId\":\"9\"}");
        RecyclerView list = (RecyclerView) row.getParent();
        assertTrue(row.findViewById(R.id.tv_pray_content).isShown());
        // Binds position 1's post into the row that shows the prayer, as recycling would, without
        // any scrolling.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        assertEquals("阿猫", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // isShown is true only if the view and all its ancestors are visible, so this asserts the
        // prayer text is hidden after the rebind.
        assertFalse(row.findViewById(R.id.tv_pray_content).isShown());
    }

    /** The 有光 tab with the server sending one post: its row, laid out. */
    private View firstRow(String post) throws Exception {
        // The post string is inserted into dataList as-is, so a caller can pass several
        // comma-separated items.
        mServer = new LocalServer().answer("/FAdController/selectBrightList_v2_7_0", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"success\":true,\"module\":\"5\",\"extraData\":{\"oneTime\":\"t1\"},\"data\":{\"dataList\":[" + post + "]}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiaoTreeHoleFragment home = new MiaoTreeHoleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // TreeHoleFragment exists only after the nested transactions run, so it is polled for
        // before its list is looked up.
        LocalServer.idleUntil(() -> treeHole(home) != null);
        final RecyclerView list = treeHole(home).getView().findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        // Measuring and laying out at 1080x1920 makes position 0 exist as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(0);
    }

    private static TreeHoleFragment treeHole(MiaoTreeHoleFragment home) {
        for (Fragment bright : home.getChildFragmentManager().getFragments()) {
            for (Fragment child : bright.getChildFragmentManager().getFragments()) {
                // Only a fragment with a view is returned, so the caller can look up recycler_view
                // at once; fragments still without a view are skipped.
                if (child instanceof TreeHoleFragment && child.getView() != null) {
                    return (TreeHoleFragment) child;
                }
            }
        }
        return null;
    }
}
