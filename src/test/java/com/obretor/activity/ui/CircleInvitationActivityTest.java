/*
 * Opens the invite list for circle c1 with user 7 signed in and two fans served by a LocalServer.
 * Chosen rows are counted through the invite button's label, which must read 邀请（n） when n fans are
 * chosen. openWithTwoFans waits until the second row exists and checks that both start chosen. One
 * test taps a row while a search reload is still pending. The other unchooses both rows and
 * expects select-all to choose them again.
 */
package com.obretor.activity.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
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

/** Inviting fans into a circle: the fan list is shown all chosen and a row tap unchooses it. */
@RunWith(RobolectricTestRunner.class)
public class CircleInvitationActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void aRowTappedWhileTheListReloadsIsUnchosen() throws Exception {
        CircleInvitationActivity activity = openWithTwoFans();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView invite = activity.findViewById(R.id.tv_invitation);

        // a search with an empty box reloads the list; the row is tapped before the answer comes
        ((EditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No wait comes between the search and the tap, so the tap lands on the row that was shown
        // before the reload's answer.
        list.getLayoutManager().findViewByPosition(0).performClick();

        // The label is read at once, before the reload's answer has been let through.
        assertEquals("邀请（1）", invite.getText().toString());
    }

    @Test
    public void selectAllChoosesRowsUnchosenOneByOne() throws Exception {
        CircleInvitationActivity activity = openWithTwoFans();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView invite = activity.findViewById(R.id.tv_invitation);
        list.getLayoutManager().findViewByPosition(0).performClick();
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("邀请（0）", invite.getText().toString());

        // Starting from zero chosen, select-all must bring the count back to both fans.
        activity.findViewById(R.id.cb_select).performClick();

        assertEquals("邀请（2）", invite.getText().toString());
    }

    private CircleInvitationActivity openWithTwoFans() throws Exception {
        mServer = new LocalServer().answer("/FCircleHelperController/myFansList", "{\"code\":\"2000\",\"msg\":\"ok\","
                + "\"data\":{\"dataList\":[{\"userId\":\"21\",\"nickname\":\"小鱼\"},{\"userId\":\"22\",\"nickname\":\"阿树\"}]}}");
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        CircleInvitationActivity activity = Robolectric.buildActivity(CircleInvitationActivity.class,
                new Intent().putExtra("id", "c1")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waiting for position 1 rather than 0 makes sure both fans' rows exist before any tap.
        LocalServer.idleUntil(() -> list.getLayoutManager().findViewByPosition(1) != null);
        assertEquals("邀请（2）", ((TextView) activity.findViewById(R.id.tv_invitation)).getText().toString());
        return activity;
    }
}
