/*
 * Robolectric tests for the question detail screen and the topic detail screen. The first serves
 * an empty gift catalogue and waits until the answer control is enabled and no OkGo call is
 * running, then drains the main looper. The second loads two answers and triggers a pull-up
 * through the layout's private listener to add page 2. It then takes the activity through stop and
 * restart and expects page 1 alone.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lzy.okgo.OkGo;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import java.lang.reflect.Field;

import me.hwang.widgets.SmartPullableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A question's page opens with an empty gift catalogue (its own and its answer list's requests); a topic's answers page on without repeating. */
@RunWith(RobolectricTestRunner.class)
public class QandAdetailsActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void opensWithAnEmptyGiftCatalogue() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.role = "student";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // Only the gift path is answered, and its data array is empty.
        mServer = new LocalServer().answer("/fxf_question/geGifts", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QandAdetailsActivity.class).putExtra("id", "q1");
        QandAdetailsActivity activity = Robolectric.buildActivity(QandAdetailsActivity.class, intent).setup().get();
        // both catalogue answers (the screen's and the answer list's) are delivered; one that
        // crashed would throw out of idle()
        LocalServer.idleUntil(() -> activity.findViewById(R.id.rl_answer).isEnabled()
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.rl_answer).isEnabled());
    }

    /** 话题详情: after a pull-up has added page 2, coming back to the screen shows page 1 again, not page 2 once more. */
    @Test
    public void topicAnswersShowOnceAfterPagingOnAndComingBack() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // The reply is the same for every page, so page 2 adds two more rows and the count goes
        // from 2 to 4.
        mServer = new LocalServer().answer("/fxf_question/get_questions_answers",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"question\":{\"answers\":2},\"answers\":[{\"id\":\"a1\",\"content\":\"答\",\"nickName\":\"小雨\",\"headImg\":\"\",\"answerDate\":\"1700000000000\",\"isPraise\":0,\"praises\":0,\"childList\":[]},{\"id\":\"a2\",\"content\":\"答\",\"nickName\":\"小雨\",\"headImg\":\"\",\"answerDate\":\"1700000000000\",\"isPraise\":0,\"praises\":0,\"childList\":[]}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToTheTopicDetailsActivity.class).putExtra("id", "q1");
        ActivityController<ToTheTopicDetailsActivity> topic = Robolectric.buildActivity(ToTheTopicDetailsActivity.class, intent).setup();
        final ListView answers = topic.get().findViewById(R.id.lv_contactfriend);
        LocalServer.idleUntil(() -> answers.getCount() == 2 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The pull listener is a private field of SmartPullableLayout, so reflection reads it and
        // onPullUp is called directly instead of dragging the view.
        Field listener = SmartPullableLayout.class.getDeclaredField("mOnPullListener");
        listener.setAccessible(true);
        ((SmartPullableLayout.OnPullListener) listener.get(topic.get().mPullableLayout)).onPullUp();
        LocalServer.idleUntil(() -> answers.getCount() == 4);
        assertTrue(mServer.form("/fxf_question/get_questions_answers").contains("pageNo=2"));
        // A full pause, stop, restart, start and resume cycle runs the screen's restart and resume
        // code before the list is checked again.
        topic.pause().stop().restart().start().resume();
        // Waiting for any count but 4, with no call still running, makes sure the reload has
        // landed; a count of 2 means page 1 replaced the list instead of being added to it.
        LocalServer.idleUntil(() -> answers.getCount() != 4 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(2, answers.getCount());
    }
}
