/*
 * Checks that a chosen recipient is forgotten whenever the teacher list is reloaded. open signs in
 * user 7 and starts the screen, which loads the tag list and the teacher list; tap lays out a
 * RecyclerView and clicks one row. Picking 小暖 enables tv_right_text. Switching to the 情感 tag, or
 * searching so that a different teacher comes back, must disable it again. The second test swaps
 * in a new LocalServer partway through, so the search gets a different answer.
 */
package com.obretor.activity.activityOldVersion;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.SelectRecipientBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** Choosing the warm teacher a new letter goes to, among those of a tag. */
@RunWith(RobolectricTestRunner.class)
public class SelectWriteWarmTeacherActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void anotherTagDropsTheChosenRecipient() throws Exception {
        // Two tags are answered, and the teacher path returns 小暖 for every request, including the
        // one sent for the second tag.
        mServer = new LocalServer()
                .answer("/FHelperController/selectHelperLabelList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":[{\"lable\":\"推荐\"},{\"lable\":\"情感\"}]}")
                .answer("/FMailOptimizeController/selectProHelperList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"dataList\":["
                        + "{\"userId\":\"11\",\"nickname\":\"小暖\",\"mailNum\":\"3\"}]}}");
        SelectWriteWarmTeacherActivity activity = open();
        final RecyclerView teachers = activity.findViewById(R.id.recycler_view);
        final RecyclerView tags = activity.findViewById(R.id.recycler_view_tag);
        // The wait needs both lists filled: two tags and one teacher.
        LocalServer.idleUntil(() -> tags.getAdapter().getItemCount() == 2 && ((BaseQuickAdapter) teachers.getAdapter()).getData().size() == 1);
        View confirm = activity.findViewById(R.id.tv_right_text);

        tap(teachers, 0);
        // A marked row is what enables confirming.
        assertTrue(confirm.isEnabled());

        tap(tags, 1);
        // The teacher request's form is decoded and waited on until it carries lable=情感, which
        // shows that tapping tag 1 reloaded the list.
        LocalServer.idleUntil(() -> URLDecoder.decode(mServer.form("/FMailOptimizeController/selectProHelperList"), StandardCharsets.UTF_8).contains("lable=情感"));
        // no row is marked in the 情感 list, so 小暖 may not be sent as the recipient
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void aSearchDropsTheChosenRecipient() throws Exception {
        mServer = new LocalServer().answer("/FMailOptimizeController/selectProHelperList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"dataList\":["
                + "{\"userId\":\"11\",\"nickname\":\"小暖\",\"mailNum\":\"3\"}]}}");
        SelectWriteWarmTeacherActivity activity = open();
        final RecyclerView teachers = activity.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> ((BaseQuickAdapter) teachers.getAdapter()).getData().size() == 1);
        View confirm = activity.findViewById(R.id.tv_right_text);
        tap(teachers, 0);
        assertTrue(confirm.isEnabled());

        // the search finds another teacher only
        mServer.close();
        // The new server answers the search with teacher 12 only; tearDown closes this one rather
        // than the first.
        mServer = new LocalServer().answer("/FMailOptimizeController/selectProHelperList", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"dataList\":["
                + "{\"userId\":\"12\",\"nickname\":\"阿喵\",\"mailNum\":\"5\"}]}}");
        EditText search = activity.findViewById(R.id.tv_search);
        search.setText("阿喵");
        // Fires the search action the keyboard's search key would send, starting the search with
        // the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Row 0 being user 12 means the search answer has replaced 小暖 in the adapter.
        LocalServer.idleUntil(() -> "12".equals(((SelectRecipientBean) ((BaseQuickAdapter) teachers.getAdapter()).getData().get(0)).getUserId()));
        // 小暖 is no longer listed, so the letter may not go to 小暖
        assertFalse(confirm.isEnabled());
    }

    /** Opens the choice for the signed-in user 7. */
    private static SelectWriteWarmTeacherActivity open() {
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        return Robolectric.buildActivity(SelectWriteWarmTeacherActivity.class).setup().get();
    }

    private static void tap(RecyclerView list, int row) {
        // measure(0, 0) passes unspecified specs, and layout then gives a 1000 by 1000 box, so the
        // row gets a view holder; for a row that is not laid out, findViewHolderForAdapterPosition
        // returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }
}
