/*
 * Drives MessageFragment and ActivityMyMessage under Robolectric against a LocalServer that
 * returns canned JSON for each request path and records each request's form body. Each test puts a
 * user with id 7 into the YeWuBaseUtil singleton, so the requests under test carry userId=7. It
 * then waits with LocalServer.idleUntil for the asynchronous answers to reach the views or the
 * server. tearDown closes whatever server the test stored in mServer, so both tests assign mServer
 * before doing anything else.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityMyMessage;
import com.obretor.activity.ui.LetterClaimActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The 喵喵喵 tab shows the urgent letters and beans, and "全部已读" marks every notice read. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void showsCountsAndMarksAllRead() throws Exception {
        // Three paths are answered: the letter count as the string "3", the bean count as "88",
        // and an empty success for mark-all-read.
        mServer = new LocalServer()
                .answer("/FMailOptimizeController/selectUrgentTurnMailCount", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"3\",\"module\":\"urgent\"}")
                .answer("/fxf_beans/viewMyBeans", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":\"88\"}")
                .answer("/FxfMyNewsController/updateUserAllNoticeRead", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        // commitNow runs the transaction synchronously, so getView() on the next line already
        // returns the inflated view rather than null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final View view = fragment.getView();
        final TextView letters = view.findViewById(R.id.tv_letter_message);
        final TextView beans = view.findViewById(R.id.tv_qu_chong_zhi);
        // The two counts come back from separate requests in either order, so the wait ends only
        // when both texts match.
        LocalServer.idleUntil(() -> "3".equals(letters.getText().toString()) && "88".equals(beans.getText().toString()));
        assertEquals("3", letters.getText().toString());
        assertEquals("88", beans.getText().toString());
        letters.performClick();
        assertEquals(LetterClaimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Starting from a nonzero count means the later drop to 0 shows that the mark-all-read
        // answer was handled, not that the field was already zero.
        MainActivity.unReadCount = 5;
        view.findViewById(R.id.tv_center).performClick();
        // tv_center only opens a confirmation dialog; the request is sent when its tv_confirm is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        LocalServer.idleUntil(() -> MainActivity.unReadCount == 0);
        assertEquals(0, MainActivity.unReadCount);
        assertEquals("userId=7", mServer.form("/FxfMyNewsController/updateUserAllNoticeRead"));
        // Only the last broadcast is checked, so an earlier broadcast from the fragment cannot
        // satisfy the assertion.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("deleteUnreadMessage", sent.get(sent.size() - 1).getStringExtra("result"));
    }

    /** My messages asks the server for the signed-in user's list. */
    @Test
    public void myMessagesAskForTheSignedInUsersList() throws Exception {
        mServer = new LocalServer()
                .answer("/api_order/my_order", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"dataList\":[]}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        Robolectric.buildActivity(ActivityMyMessage.class).setup();
        // form() stays null until the path has been requested, so this waits for the activity's
        // first load.
        LocalServer.idleUntil(() -> mServer.form("/api_order/my_order") != null);
        // The comparison is exact, so the fields must arrive in this order, with type 0 and page 1
        // ahead of the user id.
        assertEquals("type=0&pageNo=1&userId=7", mServer.form("/api_order/my_order"));
    }
}
