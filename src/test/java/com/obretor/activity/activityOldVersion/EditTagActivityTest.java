/*
 * Checks how EditTagActivity builds the tag and tagId fields of save_questions from tags the user
 * types. getTags supplies ids for two known titles, and the intent carries the question text and
 * an empty photo list. Three tags are entered in order: known, unknown, known. Submitting via
 * header_right finishes the activity once the save reply arrives, and the sent form is then
 * URL-decoded and inspected.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import java.util.ArrayList;

/** Asking everybody: the question goes out with its tags, each known tag's id in the tag's own place. */
@RunWith(RobolectricTestRunner.class)
public class EditTagActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void tagIdsStayInPlaceAroundANewTag() throws Exception {
        mServer = new LocalServer()
                .answer("/FRankController/getTags", "{\"code\":\"2000\",\"msg\":\"ok\","
                        + "\"data\":[{\"id\":\"7\",\"title\":\"学习\"},{\"id\":\"9\",\"title\":\"睡眠\"}]}")
                .answer("/fxf_question/save_questions", "{\"code\":\"2000\",\"msg\":\"ok\",\"module\":\"0\"}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTagActivity.class)
                .putExtra("content", "考试前睡不着").putStringArrayListExtra("selectedPhotos", new ArrayList<String>());
        EditTagActivity activity = Robolectric.buildActivity(EditTagActivity.class, intent).setup().get();
        // tlist must be filled from getTags before typing, otherwise the known tags could not be
        // matched to their ids.
        LocalServer.idleUntil(() -> !activity.tlist.isEmpty());

        EditText input = activity.findViewById(R.id.add_edit);
        for (String tag : new String[]{"学习", "家庭", "睡眠"}) {
            input.setText(tag);
            // Each IME_ACTION_DONE adds the current text as one tag, so the loop enters the three
            // tags in order.
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        activity.findViewById(R.id.header_right).performClick();
        LocalServer.idleUntil(activity::isFinishing);

        String form = URLDecoder.decode(mServer.form("/fxf_question/save_questions"), "UTF-8");
        // tagId keeps one slot per tag: 学习 maps to 7, 家庭 has no id and leaves an empty slot, and
        // 睡眠 maps to 9, giving 7,,9. The trailing & makes sure nothing else follows 9 within the
        // value.
        assertTrue(form, form.contains("tag=学习,家庭,睡眠") && form.contains("tagId=7,,9&"));
    }
}
