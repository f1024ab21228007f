/*
 * Checks the app's IM listener set up by RongCloudEvent.init. The setup stores the signed-in user,
 * the level JSON and a push flag in preferences, registers the sticker type, initialises the
 * listener, connects as event-a and subscribes this test to EventBus. Sending a sticker must post
 * send and sent events and deliver the stored level as the message extra and the user's extra.
 * Receiving a command must post a changLianJie event carrying the command's name. Each event is
 * recorded as "type:msg" in mEvents.
 */
package com.obretor.rongyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.obretor.bean.ChangLianJieEvent;
import com.obretor.event.RongYunOnSendMessageEvent;
import com.obretor.globals.MyApplication;
import com.obretor.rongyun.message.CustomizeMessage;
import com.obretor.utils.MyTools;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With RongCloudEvent as the IM listener: a sticker sent in a private chat reaches the other side
 * carrying the sender's stored level info and user, and the send is announced on EventBus; a command
 * message received is posted as changLianJie with its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RongCloudEventTest {
    /**
     * The level JSON stored under chat_user_info, which a sent message must carry unchanged as its
     * extra.
     */
    private static final String LEVEL = "{\"lvIcon\":\"lv3.png\"}";
    /**
     * Every EventBus event this test receives, recorded as its type, a colon and its msg, so
     * events can be checked by simple string membership.
     */
    private final List<String> mEvents = new ArrayList<>();

    @Subscribe
    public void onSendEvent(RongYunOnSendMessageEvent event) {
        mEvents.add(event.type + ":" + event.msg);
    }

    @Subscribe
    public void onCommandEvent(ChangLianJieEvent event) {
        mEvents.add(event.type + ":" + event.msg);
    }

    @Before
    public void setUp() {
        // Preferences are written before init and connect, so the listener can read the sender and
        // the level when the first message goes out.
        Application app = RuntimeEnvironment.getApplication();
        MyTools.putSharePre(app, "USER_DATE", "user_info", "{\"parentId\":\"event-a\",\"nickName\":\"A\",\"headImg\":\"http://img.example/a.png\"}");
        MyTools.putSharePre(app, "USER_DATE", "chat_user_info", LEVEL);
        MyTools.putSharePre(app, "USER_DATE", "user_push", "false");
        RongIM.registerMessageType(CustomizeMessage.class);
        // init runs before connect, so the listener is in place for everything sent or received
        // afterwards.
        RongCloudEvent.init(app);
        RongIM.connect("event-a", null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is shared across tests, so without unregistering, the instance
        // from an earlier test would keep collecting events.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void stickerReachesTheOtherSideWithTheSendersLevel() {
        // The sticker is encoded and decoded before sending, so it starts with no user info of its
        // own. The user and level found later must have been added while sending.
        CustomizeMessage sticker = new CustomizeMessage(new CustomizeMessage("http://img.example/s.gif").encode());
        RongIM.getInstance().sendMessage(Message.obtain("event-b", Conversation.ConversationType.PRIVATE, sticker),
                null, null, (IRongCallback.ISendMessageCallback) null);

        // The send event is posted with an empty msg, while the sent event carries the target id
        // event-b.
        assertTrue(mEvents.contains("rongYunOnSendMessageChat:"));
        assertTrue(mEvents.contains("rongYunOnSentMessageChat:event-b"));
        // Reconnecting as event-b reads the message from the receiving side.
        RongIM.connect("event-b", null);
        final List<Message> history = new ArrayList<>();
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "event-a", -1, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        history.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // The level stored under chat_user_info appears both as the message's extra and as the
        // extra of the sticker's user info, whose id comes from the stored parentId.
        assertEquals(LEVEL, history.get(0).getExtra());
        CustomizeMessage received = (CustomizeMessage) history.get(0).getContent();
        assertEquals("http://img.example/s.gif", received.getContent());
        assertEquals("event-a", received.getUserInfo().getUserId());
        assertEquals(LEVEL, received.getUserInfo().getExtra());
    }

    @Test
    public void commandReceivedIsPostedAsChangLianJie() {
        // A CommandMessage is built from a Parcel that holds its name and a null parcelable.
        // setDataPosition(0) rewinds it before createFromParcel reads it back.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("refresh-orders");
        parcel.writeParcelable(null, 0);
        parcel.setDataPosition(0);
        CommandMessage command = CommandMessage.CREATOR.createFromParcel(parcel);

        // Sending to event-b runs the command through the registered listener, and the test
        // expects the event to have been posted by the time the call returns.
        RongIM.getInstance().sendMessage(Message.obtain("event-b", Conversation.ConversationType.PRIVATE, command),
                null, null, (IRongCallback.ISendMessageCallback) null);

        // The event's msg is the name written first into the Parcel.
        assertTrue(mEvents.contains("changLianJie:refresh-orders"));
    }
}
