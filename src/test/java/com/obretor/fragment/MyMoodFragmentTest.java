package com.obretor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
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

/**
 * The mood diary page shows today's count of mood records from the server and its four entries
 * (statistics, history, cards, grade) (J52). Its own list request has no caller in the page.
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
        mServer = new LocalServer().answer("/FxfColumnController/selectUserMoodRecordCount",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,\"data\":\"12\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMoodFragment mood = new MyMoodFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mood).commitNow();
        final TextView count = mood.getView().findViewById(R.id.tv_num_content);
        LocalServer.idleUntil(() -> count.getText().length() > 0);

        assertEquals("今日已有12人记录了心情", count.getText().toString());
        RecyclerView entries = mood.getView().findViewById(R.id.recycler_view_click);
        assertEquals(4, entries.getAdapter().getItemCount());
    }
}
