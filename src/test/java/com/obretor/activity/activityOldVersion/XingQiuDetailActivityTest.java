package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic (星球) page: sharing it before its detail has come back leaves the page open. */
@RunWith(RobolectricTestRunner.class)
public class XingQiuDetailActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void shareBeforeTheDetailArrivesKeepsThePage() throws Exception {
        mServer = new LocalServer();
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingQiuDetailActivity.class).putExtra("xingQiuId", "t3");
        XingQiuDetailActivity page = Robolectric.buildActivity(XingQiuDetailActivity.class, intent).setup().get();
        page.findViewById(R.id.iv_header_right).performClick();
        assertFalse(page.isFinishing());
    }
}
