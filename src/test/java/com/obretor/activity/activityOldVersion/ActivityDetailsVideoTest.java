/*
 * Exercises ActivityDetailsVideo against canned answers for the video details, its comment list
 * and comment saving. Both tests lay the rc_mental_test list out by hand through layOut so its
 * rows exist: row 0 holds the video header and row 1 holds the nested comment list rc_list_view.
 * The first test checks that the details fill the header and the bottom bar's comment count. The
 * second opens a reply on one comment, then comments from the bottom bar, and checks that the save
 * request is a plain comment on the video.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;

/** A video from the 喵学院 feed: opening it loads its title, counts and counsellor; the bottom bar comments on the video. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailsVideoTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void openingLoadsTheVideoDetails() throws Exception {
        // answers is 5, which the bottom bar's comment count must show, and the counselor object
        // supplies the name shown in the header.
        mServer = new LocalServer().answer("/fxf_infos/get_info_by_id", "{\"code\":\"2000\",\"message\":\"ok\",\"data\":{"
                + "\"info\":{\"id\":\"v1\",\"title\":\"睡前放松\",\"content\":\"<p>跟着呼吸</p>\",\"mediaSrc\":\"v1.mp4\",\"createDate\":\"1700000000000\","
                + "\"pageView\":\"12\",\"praises\":\"3\",\"answers\":\"5\",\"isPraise\":0},"
                + "\"counselor\":{\"id\":\"c3\",\"name\":\"林老师\",\"jobName\":\"心理咨询师\",\"skillNameList\":[\"焦虑\"]}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailsVideo.class).putExtra("infoId", "v1");
        // Stops after create so the list can be laid out before start and resume run.
        ActivityController<ActivityDetailsVideo> controller = Robolectric.buildActivity(ActivityDetailsVideo.class, intent).create();
        ActivityDetailsVideo activity = controller.get();
        // The generated layout leaves the list no height under the host; lay it out so its header row is made
        // before the details answer is handled, as a device's first frame does.
        RecyclerView list = activity.findViewById(R.id.rc_mental_test);
        layOut(list);
        // The header view is captured before the answer arrives, so the asserts read the same row
        // the activity later fills.
        View head = list.getChildAt(0);
        // These remaining lifecycle steps repeat what setup() does after create.
        controller.start().postCreate(null).resume().visible();
        final TextView title = head.findViewById(R.id.tv_video_info_title);
        LocalServer.idleUntil(() -> "睡前放松".equals(title.getText().toString()));

        assertEquals("睡前放松", title.getText().toString());
        assertEquals("林老师", ((TextView) head.findViewById(R.id.tv_video_consultant_name)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_article_commint)).getText().toString());
        String form = mServer.form("/fxf_infos/get_info_by_id");
        assertTrue(form, form.contains("id=v1"));
    }

    @Test
    public void bottomBarCommentAfterAReplyIsNotAReply() throws Exception {
        mServer = new LocalServer()
                .answer("/fxf_question/get_questions_answers", "{\"code\":\"2000\",\"message\":\"ok\",\"data\":[{\"id\":\"a1\",\"nickName\":\"小雨\","
                        + "\"content\":\"很有用\",\"answerDate\":\"1700000000000\",\"praises\":\"1\",\"isPraise\":0,\"childList\":[]}]}")
                .answer("/fxf_question/save_answer", "{\"code\":\"2000\",\"message\":\"ok\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailsVideo.class).putExtra("infoId", "v1");
        ActivityDetailsVideo activity = Robolectric.buildActivity(ActivityDetailsVideo.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_mental_test);
        layOut(list);
        // Row 1 of the outer list holds the nested comment list. That list fills only after the
        // answer arrives, and then it needs its own layout.
        final RecyclerView comments = list.getChildAt(1).findViewById(R.id.rc_list_view);
        LocalServer.idleUntil(() -> comments.getAdapter().getItemCount() > 0);
        layOut(comments);

        // Open the reply box on 小雨's comment, leave it, then comment on the video from the bottom bar.
        comments.getChildAt(0).findViewById(R.id.tv_commint_num).performClick();
        activity.findViewById(R.id.tv_article_commint).performClick();
        // The comment box is a popup window, found as the latest one Robolectric recorded.
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.et_commint_content)).setText("我也每晚听");
        box.findViewById(R.id.iv_commint_ok).performClick();
        LocalServer.idleUntil(() -> mServer.form("/fxf_question/save_answer") != null);

        String form = URLDecoder.decode(mServer.form("/fxf_question/save_answer"), "UTF-8");
        // doing=false and the absence of doingId=a1 show that the earlier reply target was
        // dropped.
        assertTrue(form, form.contains("content=我也每晚听") && form.contains("doing=false") && !form.contains("doingId=a1"));
    }

    /**
     * Exact 1080 by 1920 specs give the list a size, so its layout manager creates rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
