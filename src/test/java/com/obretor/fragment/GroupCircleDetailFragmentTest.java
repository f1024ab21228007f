package com.obretor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obretor.LocalServer;
import com.obretor.event.GroupCircleEvent;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle's page loads the circle of its conversation uri and hands the detail to the page;
 * its 群聊 tab holds that group's conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCircleDetailFragmentTest {
    private LocalServer mServer;
    /**
     * Events are added in delivery order; a fresh test instance starts with an empty list.
     */
    private final List<GroupCircleEvent> mEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = new LocalServer().answer("/FCircleHelperController/circleDetail",
                "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"id\":\"c7\",\"circleName\":\"夜猫子\"}}");
        // Registering makes onEvent receive every GroupCircleEvent. tearDown unregisters so the
        // default bus does not keep this instance after the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        mServer.close();
    }

    @Subscribe
    public void onEvent(GroupCircleEvent event) {
        mEvents.add(event);
    }

    @Test
    public void loadsTheCircleOfTheConversation() throws Exception {
        // Connecting and inserting happen before the page exists, so group conversation c7 already
        // holds "晚安" when the page's chat tab loads it.
        RongIM.connect("u1", null);
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.GROUP, "c7", Message.SentStatus.SENT,
                TextMessage.obtain("晚安"), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .setData(Uri.parse("rong://com.obretor/GroupCircleDetail/group?targetId=c7"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        GroupCircleDetailFragment page = new GroupCircleDetailFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        LocalServer.idleUntil(() -> detail() != null);
        assertTrue(mServer.form("/FCircleHelperController/circleDetail").contains("circleId=c7"));
        assertTrue(detail().msg.contains("夜猫子"));
        // Index 0 means this event arrived before any other, including the detail event.
        assertEquals("changeCirCleGroupChat", mEvents.get(0).type);
        Fragment chat = page.getChildFragmentManager().getFragments().get(0);
        assertTrue(chat instanceof ConversationFragment);
        // Treats the conversation view's first child as a ListView and compares its first adapter
        // item with the inserted text.
        assertEquals("晚安", ((ListView) ((ViewGroup) chat.getView()).getChildAt(0)).getAdapter().getItem(0));
    }

    /**
     * Returns the first event of type "circleDetailBean", or null until one has arrived; idleUntil
     * polls this.
     */
    private GroupCircleEvent detail() {
        for (GroupCircleEvent event : mEvents) {
            if ("circleDetailBean".equals(event.type)) {
                return event;
            }
        }
        return null;
    }
}
