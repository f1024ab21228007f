package com.obretor.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.TaiKongDongActivity;
import com.obretor.bean.UserInfoBean;
import com.obretor.rongyun.message.CustomizeRongYunNatureMatchingMessage;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * A match card sent in a private chat the way ConversationActivity sends it lands, decoded, in the
 * other user's conversation as one unread message, and opening that chat starts the conversation
 * screen by its rong:// address.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @Test
    public void matchCardSentInPrivateChatReachesTheOtherSide() {
        // The signed-in sender, as RongCloudEvent (when registered) reads it for the message's extra.
        com.obretor.utils.MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info",
                "{\"parentId\":\"match-a\",\"nickName\":\"A\",\"headImg\":\"http://img.example/a.png\"}");
        // Registering the custom type lets the receiving side turn the stored bytes back into a
        // CustomizeRongYunNatureMatchingMessage; the cast of getContent below depends on it.
        RongIM.registerMessageType(CustomizeRongYunNatureMatchingMessage.class);
        RongIM.connect("match-a", null);
        // The card is encoded and rebuilt from its bytes before sending, so the fields checked on
        // the receiving side must survive an encode and decode round trip.
        byte[] data = new CustomizeRongYunNatureMatchingMessage("<p>hi</p>", "cat-a.png", "cat-b.png", "87%",
                "head-a.png", "head-b.png", "A", "B", "", "", "", "").encode();
        Message message = Message.obtain("match-b", Conversation.ConversationType.PRIVATE, new CustomizeRongYunNatureMatchingMessage(data));
        // Sent as match-a to match-b with null callbacks, so the result is observed only through
        // match-b's history below.
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);

        // Reconnecting as match-b makes the history and the unread count read next those of
        // match-b's side.
        RongIM.connect("match-b", null);
        final List<Message> history = new ArrayList<>();
        // Results land in history through the callback; the size check right after expects
        // onSuccess to have run before getHistoryMessages returned.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "match-a", -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        history.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        assertEquals(1, history.size());
        Message received = history.get(0);
        assertEquals("match-a", received.getSenderUserId());
        assertEquals(Message.MessageDirection.RECEIVE, received.getMessageDirection());
        CustomizeRongYunNatureMatchingMessage card = (CustomizeRongYunNatureMatchingMessage) received.getContent();
        assertEquals("87%", card.percentage);
        // rightClvImg holds "head-b.png", the sixth constructor argument, which pins how
        // constructor arguments map to fields.
        assertEquals("head-b.png", card.rightClvImg);
        // One message is unread before the chat is opened; startPrivateChat below is expected to
        // bring this down to 0.
        assertEquals(1, RongIM.getInstance().getConversationList().get(0).getUnreadMessageCount());

        Application app = RuntimeEnvironment.getApplication();
        RongIM.getInstance().startPrivateChat(app, "match-a", "A");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("rong://com.obretor/conversation/private?targetId=match-a&title=A", intent.getData().toString());
        assertEquals(0, RongIM.getInstance().getConversationList().get(0).getUnreadMessageCount());
    }

    @Test
    public void twoUsersExchangeTextInConversationActivity() {
        send("chat-a", "chat-b", "你好");
        assertEquals(java.util.Arrays.asList("你好", "在的"), send("chat-b", "chat-a", "在的"));
        assertEquals(java.util.Arrays.asList("你好", "在的"), send("chat-a", "chat-b", null));
    }

    @Test
    public void matchChatStartsItsCountdownWhenTheHistoryQueryFails() throws Exception {
        // Answers the attention lookup for target u9 and the update that the follow button
        // triggers.
        com.obretor.LocalServer server = new com.obretor.LocalServer()
                .answer("/PrivateChatController/selectUserAttention", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"u9\","
                        + "\"attenIsHelper\":\"0\",\"roleHeadUrl\":\"\",\"extAtten\":\"0\",\"taIsMyFans\":\"0\",\"existence\":\"1\",\"isSendAttenMessage\":\"1\"}}")
                .answer("/PrivateChatController/updateUserAttention", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        // This class has no tearDown, so the server is closed in finally even when an assertion
        // fails.
        try {
            com.obretor.bean.UserInfoBean user = new com.obretor.bean.UserInfoBean();
            user.id = "u1";
            user.parentId = "u1";
            com.obretor.utils.YeWuBaseUtil.getInstance().setUserInfo(user);
            // Not connected: the history query answers with an error, so messages stays -1.
            RongIM.getInstance().logout();
            // The whereType=natureMatch and whereId=m1 parameters open the chat in match mode, in
            // which the countdown bar is expected to show.
            ConversationActivity activity = org.robolectric.Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse("rong://com.obretor/conversation/private?targetId=u9&title=B&whereType=natureMatch&whereId=m1"))).setup().get();
            final android.view.View follow = activity.findViewById(com.obretor.R.id.tv_follow);
            // tv_follow becoming visible marks that the attention answer was applied; only then is
            // the countdown bar checked.
            com.obretor.LocalServer.idleUntil(() -> follow.getVisibility() == android.view.View.VISIBLE);
            assertEquals(android.view.View.VISIBLE, activity.findViewById(com.obretor.R.id.rl_layout_time_progress).getVisibility());
            follow.performClick();
            // Waiting on the recorded form shows that the click posted updateUserAttention; its
            // contents are not checked.
            com.obretor.LocalServer.idleUntil(() -> server.form("/PrivateChatController/updateUserAttention") != null);
            assertTrue(server.form("/PrivateChatController/updateUserAttention") != null);
        } finally {
            server.close();
        }
    }

    /** Opens the private chat of user with target as the app does, sends text if given; the messages it shows. */
    private static List<String> send(String user, String target, String text) {
        // Stores the acting user's profile under USER_DATE/user_info before connecting, so the
        // screen built next reads the same user that RongIM is connected as.
        com.obretor.utils.MyTools.putSharePre(RuntimeEnvironment.getApplication(), "USER_DATE", "user_info",
                "{\"id\":\"" + user + "\",\"parentId\":\"" + user + "\",\"nickName\":\"" + user + "\",\"headImg\":\"http://img.example/" + user + ".png\"}");
        RongIM.connect(user, null);
        ConversationActivity activity = org.robolectric.Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("rong://com.obretor/conversation/private?targetId=" + target + "&title=" + target))).setup().get();
        // Walks the conversation fragment's view by child index: child 0 is the message ListView
        // and child 1 is the input row, whose child 0 is the EditText and child 1 the send button.
        // A change to that layout breaks these casts.
        android.view.ViewGroup area = (android.view.ViewGroup) activity.getSupportFragmentManager().findFragmentById(com.obretor.R.id.conversation).getView();
        android.view.ViewGroup input = (android.view.ViewGroup) area.getChildAt(1);
        if (text != null) {
            ((android.widget.EditText) input.getChildAt(0)).setText(text);
            input.getChildAt(1).performClick();
        }
        // Read after any send, so the list includes the message just sent along with the stored
        // history.
        android.widget.ListAdapter shown = ((android.widget.ListView) area.getChildAt(0)).getAdapter();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < shown.getCount(); i++) {
            // The assertions compare String.valueOf of each item with the sent text.
            lines.add(String.valueOf(shown.getItem(i)));
        }
        return lines;
    }

    @Test
    public void groupPageJoinWithoutABoundPhoneAsksToBindOne() throws Exception {
        // Only the id is set, leaving every other field of the user at its default.
        UserInfoBean user = new UserInfoBean();
        user.id = "7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        TaiKongDongActivity activity = Robolectric.buildActivity(TaiKongDongActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.bridge_web_view);
        // The page calls window.android on the web view's own background thread, not the UI thread.
        LocalServer.callFromPage(page, "toChatRoom", "{\"id\":\"g1\",\"groupName\":\"太空洞\"}");
        // The assertion comes right after the call, so it expects the dialog to be showing by the
        // time callFromPage returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
