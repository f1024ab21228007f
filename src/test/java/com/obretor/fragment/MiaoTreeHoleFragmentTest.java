package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.IndexActivity;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 有光 tab loads the bright feed into its list and shows each post with its poster (J18). */
@RunWith(RobolectricTestRunner.class)
public class MiaoTreeHoleFragmentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void brightFeedIsShown() throws Exception {
        mServer = new LocalServer().answer("/FAdController/selectBrightList_v2_7_0", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"success\":true,\"module\":\"5\",\"extraData\":{\"oneTime\":\"t1\"},\"data\":{\"dataList\":[{\"id\":\"d1\","
                + "\"content\":\"今天看到彩虹\",\"nickName\":\"阿猫\",\"see\":true,\"style\":\"say\",\"userBaseId\":\"9\"}]}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Robolectric.buildActivity(IndexActivity.class).setup(); // the launch screen initializes Fresco for the feed's images
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MiaoTreeHoleFragment home = new MiaoTreeHoleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        LocalServer.idleUntil(() -> treeHole(home) != null);
        final RecyclerView list = treeHole(home).getView().findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());

        String form = mServer.form("/FAdController/selectBrightList_v2_7_0");
        assertTrue(form, form.contains("userId=7") && form.contains("type=bright"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("阿猫", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    private static TreeHoleFragment treeHole(MiaoTreeHoleFragment home) {
        for (Fragment bright : home.getChildFragmentManager().getFragments()) {
            for (Fragment child : bright.getChildFragmentManager().getFragments()) {
                if (child instanceof TreeHoleFragment && child.getView() != null) {
                    return (TreeHoleFragment) child;
                }
            }
        }
        return null;
    }
}
