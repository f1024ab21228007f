/*
 * Robolectric tests for the student Q&A screens and a feed fragment. One test long-presses the
 * first question, follows its popup menu to the report reasons and checks the form sent to
 * shut_down. Another hosts FragmentWenDa2 in a bare FragmentActivity and clicks its first banner.
 * The last hosts HomePageDongTaiFragment for type "hot" and checks the request and the list. Each
 * test signs a user in through YeWuBaseUtil and sets mServer, which tearDown closes.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.fragment.FragmentWenDa2;
import com.obretor.fragment.HomePageDongTaiFragment;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The questions to students: a question is reported from its long-press menu; the Q&A tab's banner opens what it links; a feed page lists
 * the posts of its type. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWenDaStudentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        // Closed without a null check; every test assigns mServer.
        mServer.close();
    }

    @Test
    public void reportSendsThePressedQuestion() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.role = "student";
        // The report's createId is expected to be this signed-in user's id.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        StringBuilder questions = new StringBuilder();
        // Joins three question objects with commas and no comma before the first, e.g.
        // {"id":"q1",…},{"id":"q2",…},{"id":"q3",…}.
        for (int i = 1; i <= 3; i++) {
            questions.append(i > 1 ? "," : "").append("{\"id\":\"q").append(i).append("\",\"userBaseId\":\"u2\",\"nickName\":\"小红\",\"content\":\"问题")
                    .append(i).append("\",\"askTime\":\"1700000000000\",\"answers\":\"0\",\"roleName\":\"student\"}");
        }
        mServer = new LocalServer()
                .answer("/fxf_question/get_all_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[" + questions + "]}")
                .answer("/fxf_question/shut_down", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        ActivityWenDaStudent activity = Robolectric.buildActivity(ActivityWenDaStudent.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_mental_test);
        // Waits for all three questions and for row 0 to have a bound view holder.
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() >= 3 && list.findViewHolderForAdapterPosition(0) != null);

        // The long-press on the first row opens the popup menu.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_talk_layout).performLongClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu's second child is what the test taps to reach the list of report reasons.
        menu.getChildAt(1).performClick();
        // The latest popup is now the reasons popup, not the menu.
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.findViewById(R.id.ll_one).performClick();
        LocalServer.idleUntil(() -> mServer.form("/fxf_question/shut_down") != null);
        String form = mServer.form("/fxf_question/shut_down");
        // The form is the failure message; sourceId=q1 comes from row 0 and createId=u7 from the
        // signed-in user.
        assertTrue(form, form != null && form.contains("sourceId=q1") && form.contains("createId=u7"));
    }

    @Test
    public void aBannerOfAnAudioItemOpensTheAudioDetails() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.role = "student";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The banner links "info-42" with mediaType "media", and an empty question list keeps the
        // rest of the tab quiet.
        mServer = new LocalServer()
                .answer("/fxf_infos/get_banners", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"bannerImg\":\"\",\"hrefUrl\":\"info-42\",\"type\":\"question\",\"mediaType\":\"media\"}]}")
                .answer("/fxf_question/get_all_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before the wait starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentWenDa2()).commitNow();
        // rv_banner_wenda wraps a RecyclerView as its first child; the wait needs that inner list
        // to hold a view holder at position 0.
        LocalServer.idleUntil(() -> activity.findViewById(R.id.rv_banner_wenda) != null
                && ((RecyclerView) ((ViewGroup) activity.findViewById(R.id.rv_banner_wenda)).getChildAt(0)).findViewHolderForAdapterPosition(0) != null);

        RecyclerView banner = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.rv_banner_wenda)).getChildAt(0);
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailsAudio.class.getName(), next.getComponent().getClassName());
        // The extra is expected to be "42", while the banner's hrefUrl is "info-42".
        assertEquals("42", next.getStringExtra("infoId"));
    }

    @Test
    public void aFeedPageListsThePostsOfItsType() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        // No role is set for this user.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The reply carries one "say" post under data.dataList, plus an extraData.oneTime value.
        mServer = new LocalServer().answer("/FxfHomePageController/queryAllDynamic", "{\"code\":\"2000\",\"msg\":\"ok\",\"success\":true,"
                + "\"extraData\":{\"oneTime\":\"1700000000000\"},\"data\":{\"dataList\":[{\"id\":\"p1\",\"style\":\"say\",\"userBaseId\":\"u2\",\"content\":\"今天\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomePageDongTaiFragment.newInstance("hot")).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        // The type passed to newInstance must reach the request as type=hot.
        assertTrue(mServer.form("/FxfHomePageController/queryAllDynamic").contains("type=hot"));
        // One post in the reply gives one item in the adapter's data.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }
}
