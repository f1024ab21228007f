package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/** The circle's manager opens a member's question and answers it (J35). */
@RunWith(RobolectricTestRunner.class)
public class CircleQuestionsAndAnswersDetailActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void managerAnswersAQuestion() throws Exception {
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
        String form = URLDecoder.decode(mServer.form("/FCircleHelperController/answerQuestion"), "UTF-8");
        assertTrue(form, form.startsWith("circleId=c7&content=睡前别看手机&"));
        assertTrue(form, form.contains("questionId=q5&syncLight=0&userId=7"));
    }
}
