/*
 * Robolectric tests for the bean screen and the special reward adapter. The screen's two requests
 * fill the balance, the module figure and the task list, and a task whose state is test opens the
 * all-tests screen. The adapter gets a seven-day streak row with value 1 and a prize reply of "0".
 * It then attaches a click listener to its state view, and that listener starts the seven-day
 * check-in screen.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.google.gson.Gson;
import com.obretor.activity.Activity2028Version.AllTestActivity;
import com.obretor.adapter.MakeBeanSpecialRewardAdapter;
import com.obretor.bean.FanDouBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My beans: the balance and the earning tasks show, and a task opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyBeanActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsBalanceAndTasks() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_beans/viewMyBeans", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"88\",\"module\":\"12\"}")
                .answer("/FAdController/getMyRule", "{\"code\":\"2000\",\"msg\":\"ok\","
                        + "\"data\":[{\"name\":\"做一次测评\",\"beans\":\"5\",\"state\":\"test\",\"value\":0}]}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        MyBeanActivity activity = Robolectric.buildActivity(MyBeanActivity.class).setup().get();
        final TextView beans = activity.findViewById(R.id.tv_bean);
        final RecyclerView tasks = activity.findViewById(R.id.recycler_view);
        // Both conditions are awaited together, since each comes from its own request.
        LocalServer.idleUntil(() -> "88".equals(beans.getText().toString()) && tasks.getAdapter().getItemCount() > 0);
        assertEquals("88", beans.getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_bean_num)).getText().toString());
        // contains rather than equals, so other form fields may be sent along with userBaseId.
        assertTrue(mServer.form("/fxf_beans/viewMyBeans").contains("userBaseId=7"));

        // A RecyclerView creates no child views until it is measured and laid out; measure(0, 0)
        // passes UNSPECIFIED specs and layout gives it a 1000 by 1000 box.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1000, 1000);
        assertEquals("做一次测评", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_titlename)).getText().toString());
        tasks.getChildAt(0).performClick();
        assertEquals(AllTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finished check-in streak whose prize is unclaimed shows the claim icon, which opens the seven-day screen. */
    @Test
    public void finishedStreakOffersPrize() throws Exception {
        mServer = new LocalServer().answer("/fxf_beans/getMyPrizeOrNo", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"0\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // A bare Activity is the adapter's context, so shadowOf can report the screen that the
        // adapter starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MakeBeanSpecialRewardAdapter adapter = new MakeBeanSpecialRewardAdapter(activity);
        // Four empty entries put the streak row at position 4; its value of 1 is what makes it the
        // finished streak.
        adapter.setDatas(Arrays.asList(new Gson().fromJson("[{},{},{},{},{\"name\":\"连续打卡7天\",\"days\":\"7\",\"value\":1}]", FanDouBean.DataEntity[].class)));
        final View state = adapter.getView(4, null, null).findViewById(R.id.state);
        // The listener appears only after the prize reply of "0" arrives, so its presence shows
        // that the reply was read.
        LocalServer.idleUntil(() -> state.hasOnClickListeners());
        assertTrue(state.hasOnClickListeners());
        state.performClick();
        assertEquals(SevenDayPunchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
