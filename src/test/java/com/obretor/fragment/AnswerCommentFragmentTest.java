/*
 * Robolectric tests for the answers-and-comments tab of MyMessageActivity and for the two adapters
 * whose rows delete a message. openTabWithOneAnswer signs in u7, serves one answer row with the
 * given adopt value, builds the activity and digs the tab out of MyMessageFragment's child
 * fragments. Tests then swap mServer for a server with other replies and poke rows, popups and
 * dialogs, polling with LocalServer.idleUntil. tearDown closes whichever server is current.
 */
package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.LocalServer;
import com.obretor.R;
import com.google.gson.Gson;
import com.obretor.activity.activityOldVersion.MyMessageActivity;
import com.obretor.adapter.InvateAnswerAdapter;
import com.obretor.adapter.OtherRemindAdapter;
import com.obretor.bean.InvateAnswerBean;
import com.obretor.bean.OtherRemindBeans;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The answers and comments on my posts (MyMessageActivity's first tab). */
@RunWith(RobolectricTestRunner.class)
public class AnswerCommentFragmentTest {
    /**
     * Path of the tab's message list, used both to serve it and to read its form.
     */
    private static final String PATH = "/fxf_own/getUserQuestionMsgList";
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    /** A refresh the server turns down leaves no old row behind to be tapped. */
    @Test
    public void failedRefreshLeavesNoStaleRows() throws Exception {
        // Adopt value "2" is used here only to get one row on screen.
        AnswerCommentFragment fragment = openTabWithOneAnswer("2");
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
        LocalServer.idleUntil(() -> !adapter.getData().isEmpty());
        assertFalse(adapter.getData().isEmpty());

        mServer.close();
        // The new server turns the refresh down with success false and null data.
        mServer = new LocalServer().answer(PATH, "{\"success\":false,\"data\":null}");
        fragment.onRefresh();
        // Waits for the refresh request and for the old row to be cleared from the adapter.
        LocalServer.idleUntil(() -> mServer.form(PATH) != null && adapter.getData().isEmpty());
        assertEquals(0, adapter.getData().size());
    }

    /** An answer adopted from its row stays adopted when the row is bound again, though the reload after it does not come through. */
    @Test
    public void adoptedAnswerStaysAdoptedWhenItsRowIsBoundAgain() throws Exception {
        // Adopt value "0" puts the adopt button on the row.
        AnswerCommentFragment fragment = openTabWithOneAnswer("0");
        final RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);

        // The new server answers only adoptAnswer, so the list reload after adopting gets no
        // canned reply.
        mServer.close();
        mServer = new LocalServer().answer("/fxf_question/adoptAnswer", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        // The adopt button opens a popup, and its confirm button sends the adoption.
        row.itemView.findViewById(R.id.btn_cai_na).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm_cai_na).performClick();
        LocalServer.idleUntil(() -> row.itemView.findViewById(R.id.iv_cai_na_img).getVisibility() == View.VISIBLE);

        // Binding the same row from the adapter's data must keep the adopted look, so the adoption
        // has to be kept in the data, not only in the views.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.btn_cai_na).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_cai_na_img).getVisibility());
    }

    /** Deleting an invitation row names the signed-in user, as this tab's own delete does. */
    @Test
    public void invitationDeleteSendsSignedInUser() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        mServer = new LocalServer().answer("/fxf_own/delMsgById", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final InvateAnswerAdapter adapter = new InvateAnswerAdapter(activity);
        // One read invitation with msgId m1.
        adapter.setDatas(Arrays.asList(new Gson().fromJson("{\"msgId\":\"m1\",\"isRead\":\"1\"}", InvateAnswerBean.class)), activity);
        // Builds the row with no convertView and no parent and taps its delete.
        adapter.getView(0, null, null).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The row leaves the adapter only after the server accepts the delete.
        LocalServer.idleUntil(() -> adapter.getCount() == 0);
        assertTrue(mServer.form("/fxf_own/delMsgById").contains("userId=u7"));
    }

    /** Deleting a reminder row names the signed-in user, as this tab's own delete does. */
    @Test
    public void reminderDeleteSendsSignedInUser() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        mServer = new LocalServer().answer("/fxf_own/delMsgById", "{\"code\":\"2000\",\"msg\":\"ok\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final OtherRemindAdapter adapter = new OtherRemindAdapter(activity);
        // One reminder with msgId m2 of type 采纳.
        adapter.setDatas(Arrays.asList(new Gson().fromJson("{\"msgId\":\"m2\",\"type\":\"采纳\"}", OtherRemindBeans.class)), activity);
        adapter.getView(0, null, null).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LocalServer.idleUntil(() -> adapter.getCount() == 0);
        assertTrue(mServer.form("/fxf_own/delMsgById").contains("userId=u7"));
    }

    /** Signs in user u7 and opens the tab on a list of one answer whose adopt state is the one given. */
    private AnswerCommentFragment openTabWithOneAnswer(String adopt) throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        // One answer row, m1 on question q1, whose adopt field takes the given value.
        mServer = new LocalServer().answer(PATH, "{\"success\":true,\"data\":[{\"type\":\"answer\",\"msgId\":\"m1\",\"qid\":\"q1\","
                + "\"aid\":\"a1\",\"nickname\":\"小明\",\"adopt\":\"" + adopt + "\",\"isRead\":\"1\",\"adate\":\"2026-05-03 12:00:00\",\"answerContent\":\"多出去走走\"}]}");
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        AnswerCommentFragment fragment = null;
        // The tab is a child fragment of MyMessageFragment, not of the activity; null is returned
        // if neither is found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyMessageFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof AnswerCommentFragment) fragment = (AnswerCommentFragment) child;
                }
            }
        }
        return fragment;
    }
}
