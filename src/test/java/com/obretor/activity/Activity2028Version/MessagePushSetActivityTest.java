/*
 * Checks the chat switch in MessagePushSetActivity. The server first answers whether the user is a
 * helper and what the saved push settings are. The list is then laid out by hand until it shows
 * three rows, the third being the chat row. Unchecking that switch must send the full set back
 * with privateChat set to 0 and the other flags kept, and must store false under user_push in the
 * USER_DATE preferences.
 */
package com.obretor.activity.Activity2028Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.obretor.LocalServer;
import com.obretor.R;
import com.obretor.bean.UserInfoBean;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push settings come from the server; turning chat notices off saves it there and on the device. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushSetActivityTest {
    private LocalServer mServer;

    @After
    public void tearDown() {
        mServer.close();
    }

    @Test
    public void turningChatOffIsSaved() throws Exception {
        UserInfoBean user = new UserInfoBean();
        user.id = "u7";
        YeWuBaseUtil.getInstance().setUserInfo(user);
        mServer = new LocalServer()
                .answer("/PrivateChatController/selectHelperStatus", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"isHelper\":\"0\"}}")
                .answer("/FMeowController/selectUserPushSet", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":{\"allNewsNum\":\"0\","
                        + "\"mail\":\"1\",\"privateChat\":\"1\",\"urgentMail\":\"1\",\"noDisturb\":\"1\"}}")
                .answer("/FMeowController/updateUserPushSet", "{\"code\":\"2000\",\"msg\":\"ok\",\"data\":null}");
        MessagePushSetActivity activity = Robolectric.buildActivity(MessagePushSetActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The rows appear only after the answers are handled, so each poll lays the list out again
        // until three children exist.
        LocalServer.idleUntil(() -> layout(list).getChildCount() == 3);
        View chat = list.getChildAt(2);
        assertEquals("聊天", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        Switch chatSwitch = chat.findViewById(R.id.switch_open);
        assertTrue(chatSwitch.isChecked());

        // setChecked fires the Switch's change listener just as a tap would, and that listener is
        // what should send the update.
        chatSwitch.setChecked(false);
        LocalServer.idleUntil(() -> mServer.form("/FMeowController/updateUserPushSet") != null);
        String form = mServer.form("/FMeowController/updateUserPushSet");
        // mail=1 shows that the other flags from the loaded settings are sent back unchanged.
        assertTrue(form, form.contains("privateChat=0") && form.contains("mail=1") && form.contains("userId=u7"));
        assertEquals("false", MyTools.getSharePreStr(RuntimeEnvironment.getApplication(), "USER_DATE", "user_push"));
    }

    /**
     * Measures with exact 1080 by 4000 specs and lays out at that size so the RecyclerView creates
     * its row views. It returns the list so the call can sit inside the wait lambda.
     */
    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }
}
