/*
 * Tests two screens for a circle's questions against a LocalServer. The detail test signs in user
 * 7, opens question q5 and waits for its content. It then types an answer, publishes it and checks
 * the fields and their order in the URL-decoded answerQuestion form. The list test opens
 * MyQuestionsAndAnswersActivity for circle c7 and lays the list out by hand. It checks the row's
 * watcher label and that a tap starts the detail screen with id q5.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/** A circle's 问答 list shows its questions; the manager opens a member's question and answers it. */
@RunWith(RobolectricTestRunner.class)
public class CircleQuestionsAndAnswersDetailActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void managerAnswersAQuestion() throws Exception {
        // The question belongs to userId 8, not the signed-in user 7, and carries manage 1. This
        // is the case of answering someone else's question.
        mServer = new LocalServer()
                .answer("/FCircleHelperController/questionDetail", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"circleId\":\"c7\","
                        + "\"circleName\":\"夜猫子\",\"content\":\"怎么才能早点睡？\",\"userId\":\"8\",\"manage\":\"1\",\"look\":\"1\"}}")
                .answer("/FCircleHelperController/answerQuestion", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleQuestionsAndAnswersDetailActivity.class).putExtra("id", "q5");
        CircleQuestionsAndAnswersDetailActivity activity = Robolectric.buildActivity(CircleQuestionsAndAnswersDetailActivity.class, intent).setup().get();
        final TextView content = activity.findViewById(R.id.tv_content);
        LocalServer.idleUntil(() -> "怎么才能早点睡？".equals(content.getText().toString()));
        assertEquals("怎么才能早点睡？", content.getText().toString());

        ((EditText) activity.findViewById(R.id.et_answer_content)).setText("睡前别看手机");
        activity.findViewById(R.id.tv_publish_answer).performClick();
        LocalServer.idleUntil(() -> mServer.form("/FCircleHelperController/answerQuestion") != null);
        // The form is decoded as UTF-8 so the Chinese answer can be compared exactly as typed.
        String form = URLDecoder.decode(mServer.form("/FCircleHelperController/answerQuestion"), "UTF-8");
        // The prefix fixes the order of the first fields: circleId c7 from the detail answer, then
        // the typed content. questionId q5 comes from the intent extra, and syncLight is 0.
        assertTrue(form, form.startsWith("circleId=c7&content=睡前别看手机&"));
        assertTrue(form, form.contains("questionId=q5&syncLight=0&userId=7"));
    }

    @Test
    public void questionRowsShowAndOpenTheirDetail() throws Exception {
        mServer = new LocalServer().answer("/FCircleHelperController/ownQuestionList", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"dataList\":[{\"id\":\"q5\",\"content\":\"怎么才能早点睡？\",\"nickName\":\"阿猫\",\"lookNum\":3}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQuestionsAndAnswersActivity.class).putExtra("id", "c7");
        MyQuestionsAndAnswersActivity activity = Robolectric.buildActivity(MyQuestionsAndAnswersActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is cast to BaseQuickAdapter so the test can wait on its data. Rows cannot be
        // found until the server's answer has filled it.
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        // Measuring and laying out at 1080 by 1920 gives the layout manager child views, so
        // findViewByPosition can return the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        // lookNum 3 from the server is shown as 3人围观.
        assertEquals("3人围观", ((TextView) row.findViewById(R.id.tv_count_questions_and_answers)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleQuestionsAndAnswersDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q5", next.getStringExtra("id"));
    }
}
