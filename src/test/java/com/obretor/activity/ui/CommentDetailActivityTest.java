package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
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

/** Replying to a comment: the reply goes to the server under that comment and the count goes up (J20). */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void replyIsSentUnderTheComment() throws Exception {
        mServer = new LocalServer()
                .answer("/FGroupController/selectAnswerById", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"c1\","
                        + "\"userId\":\"9\",\"nickname\":\"阿猫\",\"content\":\"写得真好\",\"backCount\":2,\"see\":true,"
                        + "\"praises\":3,\"isPraise\":\"0\",\"childList\":[]}}")
                .answer("/FGroupController/saveAllAnswer", "{\"code\":\"2000\",\"msg\":\"ok\",\"extraData\":{\"backId\":\"b1\"}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("questionId", "q1").putExtra("answerId", "a1").putExtra("style", "say");
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        layout(activity);
        LocalServer.idleUntil(() -> "阿猫".equals(text(activity, R.id.tv_name_comment)));
        assertEquals("写得真好", text(activity, R.id.tv_content_comment));
        assertEquals("回复（2）", text(activity, R.id.tv_back_count));

        activity.findViewById(R.id.btn_ping_lun).performClick();
        LocalServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("commentDialogFragment") != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("commentDialogFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("谢谢你");
        dialog.findViewById(R.id.tv_submit).performClick();
        LocalServer.idleUntil(() -> mServer.form("/FGroupController/saveAllAnswer") != null);

        assertEquals("回复（3）", text(activity, R.id.tv_back_count));
        String form = URLDecoder.decode(mServer.form("/FGroupController/saveAllAnswer"), "UTF-8");
        assertTrue(form, form.contains("userBaseId=7") && form.contains("content=谢谢你") && form.contains("doingId=c1")
                && form.contains("questionId=q1") && form.contains("answerId=a1"));
    }

    private static void layout(CommentDetailActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(CommentDetailActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
