package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.ui.PublishTalkSuccessActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/** Publishing a 说说: the text is saved as a "say" post and the success page opens with its id (J19). */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndTalkActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void talkIsPublishedAndSuccessPageOpens() throws Exception {
        mServer = new LocalServer().answer("/fxf_question/save_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"q5\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionAndTalkActivity.class).putExtra("center", "说说");
        QuestionAndTalkActivity activity = Robolectric.buildActivity(QuestionAndTalkActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_content)).setText("今天是晴天");
        assertTrue(activity.findViewById(R.id.tv_right_text).isEnabled());
        activity.findViewById(R.id.tv_right_text).performClick();
        LocalServer.idleUntil(activity::isFinishing);

        String form = URLDecoder.decode(mServer.form("/fxf_question/save_questions"), "UTF-8");
        assertTrue(form, form.contains("userBaseId=7") && form.contains("content=今天是晴天") && form.contains("style=say"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishTalkSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("q5", next.getStringExtra("id"));
    }
}
