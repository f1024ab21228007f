/*
 * Robolectric tests for the welfare-season screens and the old home page. Each test builds an
 * activity, or a plain FragmentActivity that hosts a fragment, and drives it with clicks, a key
 * event or lifecycle calls. It then checks the started intents, popups, view text or the forms the
 * screen posted. Tests that use the network open a LocalServer in try-with-resources with a canned
 * JSON reply per path. They poll with LocalServer.idleUntil until an async reply or request shows
 * up. The signed-in user is set through YeWuBaseUtil.getInstance() before the screen is built.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.CircleTopicListBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.fragment.FragmentShouYe2;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Welfare season: the two banners open the new-term flag campaign and the mascot naming vote; a campaign topic takes likes. */
@RunWith(RobolectricTestRunner.class)
public class TwoActivityActivityTest {

    @Test
    public void bannersOpenFlagAndVote() {
        // setup() runs create, start and resume, so the banners are laid out and can take clicks.
        TwoActivityActivity activity = Robolectric.buildActivity(TwoActivityActivity.class).setup().get();
        activity.findViewById(R.id.iv_activity1).performClick();
        // getNextStartedActivity takes the intent off the shadow's list, so the check after the
        // second click sees only that click's intent.
        assertEquals(NewSemesterFlagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_activity2).performClick();
        assertEquals(VoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flagScreenLeftWithinTwoSecondsShowsNoIntroPopup() {
        // The controller is kept so the test can drive the screen through pause, stop and destroy
        // after the click.
        ActivityController<MakeFlagActivity> flag = Robolectric.buildActivity(MakeFlagActivity.class).setup();
        flag.get().findViewById(R.id.header_left).performClick();
        flag.pause().stop().destroy();
        // Advances the main looper clock by two seconds after the screen is destroyed, so any task
        // the screen posted with a delay of up to two seconds has had its chance to run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // No popup window may have been shown by the application once the screen is gone.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void flagScreenAfterLoggingInFromItUsesTheNewUser() throws Exception {
        // getIsFlag answers data 1, and getFlagList returns one flag owned by userId 7, the same
        // id the test signs in with later.
        try (LocalServer server = new LocalServer().answer("/fxf_flag/getIsFlag", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":1}")
                .answer("/fxf_flag/getFlagList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"f1\",\"userId\":\"7\",\"nickname\":\"小雨\",\"content\":\"早起\",\"praises\":\"0\"}]}")) {
            // Blanks the stored user_info before the screen is built; the make-flag click below
            // then goes to ActivityLogin.
            MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info", "");
            ActivityController<NewSemesterFlagActivity> flags = Robolectric.buildActivity(NewSemesterFlagActivity.class).setup();
            flags.get().findViewById(R.id.tv_make_flag).performClick();
            assertEquals(ActivityLogin.class.getName(), shadowOf(flags.get()).getNextStartedActivity().getComponent().getClassName());
            // Lets the requests from the first setup finish before the user changes, so a late
            // reply from the signed-out round cannot be what the later checks see.
            LocalServer.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Pausing and stopping here stands for leaving to the login screen; restart().resume()
            // below stands for coming back.
            flags.pause().stop();

            // logged in on the login screen, then back here
            UserInfoBean user = new UserInfoBean();
            user.id = "7";
            YeWuBaseUtil.getInstance().setUserInfo(user);
            flags.restart().resume();
            // The screen must ask getIsFlag again on return, this time with the user set while it
            // was stopped.
            LocalServer.idleUntil(() -> "userId=7".equals(server.form("/fxf_flag/getIsFlag")));
            assertEquals("userId=7", server.form("/fxf_flag/getIsFlag"));
            ListView list = flags.get().findViewById(R.id.lv_flag);
            LocalServer.idleUntil(() -> list.getAdapter().getCount() == 1);
            // The one flag belongs to user 7, who is now signed in, and tapping it must open
            // MyFlagActivity.
            list.performItemClick(null, 0, 0);
            assertEquals(MyFlagActivity.class.getName(), shadowOf(flags.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void flagSearchAfterPagingAsksForTheFirstPage() throws Exception {
        // getIsFlag answers 0, and the list reply holds one flag by another user whose nickname
        // matches the search below.
        try (LocalServer server = new LocalServer().answer("/fxf_flag/getIsFlag", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":0}")
                .answer("/fxf_flag/getFlagList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"id\":\"f1\",\"userId\":\"3\",\"nickname\":\"rain\",\"content\":\"早起\",\"praises\":\"0\"}]}")) {
            UserInfoBean user = new UserInfoBean();
            user.id = "7";
            YeWuBaseUtil.getInstance().setUserInfo(user);
            NewSemesterFlagActivity flags = Robolectric.buildActivity(NewSemesterFlagActivity.class).setup().get();
            // the user pulls up for page 2, as onPullUp does
            flags.pageNo++;
            flags.getFlagList();
            // Two rows mean the first page's flag and the page-2 flag, since both requests get the
            // same canned reply.
            LocalServer.idleUntil(() -> flags.mNewSemesterFlagAdapter.list.size() == 2);

            EditText search = flags.findViewById(R.id.tv_search);
            search.setText("rain");
            // An Enter key press on the search box starts the search.
            search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            // Waits for a list request whose form carries the keyword, which marks it as the
            // search request.
            LocalServer.idleUntil(() -> server.form("/fxf_flag/getFlagList").contains("rain"));
            // Even though pageNo was 2 before the search, the search must ask for page 1; the form
            // is the failure message.
            assertTrue(server.form("/fxf_flag/getFlagList"), server.form("/fxf_flag/getFlagList").contains("pageNo=1"));
        }
    }

    @Test
    public void firstLikeOfATopicAddsOne() throws Exception {
        // The praise endpoint answers code 2000, which the like must treat as success.
        try (LocalServer server = new LocalServer().answer("/fxf_question/praise_answer_or_no", "{\"code\":\"2000\",\"message\":\"ok\"}")) {
            UserInfoBean user = new UserInfoBean();
            user.id = "7";
            YeWuBaseUtil.getInstance().setUserInfo(user);
            // The topic starts with 4 praises and isPraise 0, so the first tap is a like, not an
            // unlike.
            CircleTopicListBean topic = new Gson().fromJson("{\"id\":\"t9\",\"nickName\":\"小雨\",\"content\":\"我的新学期flag\","
                    + "\"createDate\":\"1700000000000\",\"praises\":\"4\",\"answers\":\"0\",\"isPraise\":\"0\"}", CircleTopicListBean.class);
            // The activity reads its topic from the "mTopicBean" extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailsQuanzi.class).putExtra("mTopicBean", topic);
            ActivityDetailsQuanzi activity = Robolectric.buildActivity(ActivityDetailsQuanzi.class, intent).setup().get();
            // Lay the list out so its header row, which fills the bottom bar's count, is bound.
            RecyclerView list = activity.findViewById(R.id.rc_mental_test);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            final TextView count = activity.findViewById(R.id.tv_article_zan);
            // The count shown is the bean's praises before any tap.
            assertEquals("4", count.getText().toString());

            ImageView like = activity.findViewById(R.id.tv_article_zan_img);
            like.performClick();
            // After the tap and the server's reply, the count goes from 4 to 5.
            LocalServer.idleUntil(() -> "5".equals(count.getText().toString()));
            assertEquals("5", count.getText().toString());
            // The like icon must switch to the icon_zan_chick drawable.
            assertEquals(R.mipmap.icon_zan_chick, shadowOf(like.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void oldHomeQuestionsReplyAfterTheUserLeftDoesNotCrash() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // answerAfter holds the questions reply until the latch is counted down, so the test
        // decides when the reply lands.
        try (LocalServer server = new LocalServer().answerAfter("/fxf_question/get_all_questions", "{\"code\":\"2000\",\"message\":\"ok\",\"data\":[]}", left)) {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            // commitNow attaches the fragment at once, so its view is created and its questions
            // request sent before the host is torn down.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentShouYe2()).commitNow();
            // the user leaves the old home page before its questions have come back
            host.pause().stop().destroy();
            // The reply is released only after the host is destroyed, so it reaches a fragment
            // whose view and activity are gone.
            left.countDown();
            LocalServer.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Runs the main-thread work queued by the reply; the test passes if nothing throws.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void oldHomeLeftWithinItsRatingDelayDoesNotCrash() throws Exception {
        try (LocalServer server = new LocalServer().answer("/fxf_question/get_all_questions", "{\"code\":\"2000\",\"message\":\"ok\",\"data\":[]}")) {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentShouYe2()).commitNow();
            // Waits until the questions request has been received and has finished, so its reply
            // has been handed over.
            LocalServer.idleUntil(() -> server.form("/fxf_question/get_all_questions") != null
                    && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Runs whatever the reply posted to the main thread before the host is torn down.
            shadowOf(Looper.getMainLooper()).idle();
            // the user leaves the old home page within a second of opening it
            host.pause().stop().destroy();
            // Moves the clock two seconds past the teardown so delayed tasks posted while the page
            // was open fire against the destroyed fragment; passing means no exception.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
    }
}
