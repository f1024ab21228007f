package com.obretor.activity.Activity2028Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityTestList;
import com.obretor.activity.activityOldVersion.TestResult2Activity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.fragment.FragmentTestPersonal;
import com.obretor.fragment.TestMajorFragment;
import com.obretor.utils.YeWuBaseUtil;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** All tests: the professional tests are listed and a tap opens the chosen test. */
@RunWith(RobolectricTestRunner.class)
public class AllTestActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void listsTheMajorTestsAndOpensOne() throws Exception {
        mServer = new LocalServer().answer("/FNewTestController/selectTestListByType", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"dataList\":[{\"testId\":\"41\",\"sclName\":\"焦虑自评\",\"categoryName\":\"情绪\",\"testCount\":\"300\"}]}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        AllTestActivity activity = Robolectric.buildActivity(AllTestActivity.class).setup().get();
        TestMajorFragment major = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (major == null && f instanceof TestMajorFragment) major = (TestMajorFragment) f;
        }
        final RecyclerView list = major.getView().findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() >= 2);  // the banner header and one test
        assertTrue(mServer.form("/FNewTestController/selectTestListByType").startsWith("type=major"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("焦虑自评", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("情绪", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterpriseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("41", next.getStringExtra("testId"));
    }

    @Test
    public void resultPageSharingWithoutAPictureOpensTheShareDialog() throws Exception {
        mServer = new LocalServer();
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResult2Activity.class)
                .putExtra("testId", "41").putExtra("sclName", "焦虑自评").putExtra("reportId", "r3");
        TestResult2Activity activity = Robolectric.buildActivity(TestResult2Activity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.bridge_web_view);
        // The page calls window.android on the web view's own background thread, not the UI thread.
        LocalServer.callFromPage(page, "toSharePic", "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTestListReplyAfterTheUserLeftDoesNotCrash() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        mServer = new LocalServer().answerAfter("/fxf_test/getFxfAllTests",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"41\",\"name\":\"焦虑自评\",\"categoryName\":\"情绪\"}]}", left);
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        ActivityController<ActivityTestList> controller = Robolectric.buildActivity(ActivityTestList.class).setup();
        // the user leaves the interest tests before their first page has come back
        controller.pause().stop().destroy();
        left.countDown();
        LocalServer.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount());
    }

    @Test
    public void aPullAnsweredWithAnErrorCodeStopsTheSpinner() throws Exception {
        mServer = new LocalServer().answer("/fxf_test/getFxfAllTests", "{\"code\":\"3000\",\"message\":\"稍后再试\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        ActivityTestList activity = Robolectric.buildActivity(ActivityTestList.class).setup().get();
        FragmentTestPersonal personal = (FragmentTestPersonal) activity.getSupportFragmentManager().findFragmentByTag("personal");
        SwipeRefreshLayout swipe = personal.getView().findViewById(R.id.mental_test_swipe_refresh);
        LocalServer.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // the user pulls the interest tests down
        swipe.setRefreshing(true);
        personal.onRefresh();
        LocalServer.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
    }
}
