/*
 * Checks the drafts screen against a LocalServer that answers the draft list and the quality-exam
 * check. Once the single draft is in the adapter, the list is laid out and the row text is
 * checked. A tap on the row then sends the exam-check request, and the test waits for the reply
 * screen to start after it.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.BackLetterActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drafts screen lists my reply drafts; tapping one reopens it in the reply screen. */
@RunWith(RobolectricTestRunner.class)
public class MyMailDraftActivityTest {
    /**
     * Closed in tearDown after the test.
     */
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void replyDraftIsListedAndReopened() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_back_mail/selectAllMailDraft", "{\"code\":\"2000\",\"success\":true,\"data\":{\"dataList\":["
                        + "{\"id\":\"d1\",\"mailId\":\"m1\",\"content\":\"<p>最近好吗</p>\",\"nickName\":\"阿猫\",\"userId\":\"u2\",\"createDate\":1500000000000}]}}")
                .answer("/ColumnModifyController/selectHelperIsQualityExam", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"1\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        MyMailDraftActivity activity = Robolectric.buildActivity(MyMailDraftActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until the draft reply has filled the adapter.
        LocalServer.idleUntil(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // The title joins To, the draft's nickName and a full-width colon.
        assertEquals("To 阿猫：", ((TextView) row.findViewById(R.id.tv_title_new_mail)).getText().toString());
        // The HTML paragraph tags in content are removed before display.
        assertEquals("最近好吗", ((TextView) row.findViewById(R.id.tv_content_new_mail)).getText().toString());

        row.performClick();
        // The reply screen starts only after the exam-check reply, so the test waits for it.
        LocalServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The check posts the signed-in user 7 and the draft's mailId m1.
        assertEquals("userId=7&mailId=m1", mServer.form("/ColumnModifyController/selectHelperIsQualityExam"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackLetterActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is the draft's mailId m1, not the draft's own id d1.
        assertEquals("m1", next.getStringExtra("id"));
        // The userId extra carries the draft's userId u2.
        assertEquals("u2", next.getStringExtra("userId"));
    }
}
