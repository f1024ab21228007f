/*
 * Starts a LocalServer that serves three questions and accepts a report, opens the student
 * question list, long-presses the first row and reports it through two popups. The server must
 * exist before the activity is built because the list is fetched during setup, and tearDown closes
 * it after each test. The assertion reads back the form the activity posted.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

/** The questions to students: a question is reported from its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWenDaStudentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void reportSendsThePressedQuestion() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        user.role = "student";
        // The signed-in user is set on the shared YeWuBaseUtil instance, and its id u7 must come
        // back as createId in the report form.
        YeWuBaseUtil.getInstance().setUserInfo(user);
        StringBuilder questions = new StringBuilder();
        // Builds three question objects joined by commas, with ids q1 to q3, so the list has more
        // than one row.
        for (int i = 1; i <= 3; i++) {
            questions.append(i > 1 ? "," : "").append("{\"id\":\"q").append(i).append("\",\"userBaseId\":\"u2\",\"nickName\":\"小红\",\"content\":\"问题")
                    .append(i).append("\",\"askTime\":\"1700000000000\",\"answers\":\"0\",\"roleName\":\"student\"}");
        }
        mServer = new LocalServer()
                .answer("/fxf_question/get_all_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[" + questions + "]}")
                .answer("/fxf_question/shut_down", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        ActivityWenDaStudent activity = Robolectric.buildActivity(ActivityWenDaStudent.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_mental_test);
        // Waits until the adapter holds all three items and row 0 has been bound, because the long
        // press needs a real view holder.
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() >= 3 && list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_talk_layout).performLongClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second entry of the long-press menu opens the reason popup, so this depends on the
        // order of the menu's children.
        menu.getChildAt(1).performClick();
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.findViewById(R.id.ll_one).performClick();
        // The report is sent asynchronously, so the looper is idled until the server has recorded
        // a form for it.
        LocalServer.idleUntil(() -> mServer.form("/fxf_question/shut_down") != null);
        String form = mServer.form("/fxf_question/shut_down");
        assertTrue(form, form != null && form.contains("sourceId=q1") && form.contains("createId=u7"));
    }
}
