/*
 * Checks that three group message rows, circle notice, circle question and forwarded post, put
 * their bubble on the side that matches the message direction. For each direction the test
 * inflates each provider's row, binds it with sample content and a UIMessage of that direction,
 * and reads the bubble's RelativeLayout rule. Sent messages must align to the parent's right and
 * everything else to the left.
 */
package com.obretor.rongyun.provider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obretor.R;
import com.obretor.rongyun.message.CustomizeRongYunCircleNoticeMessage;
import com.obretor.rongyun.message.CustomizeRongYunCircleQuestionMessage;
import com.obretor.rongyun.message.CustomizeRongYunWhereTypeMessage;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A circle notice, a circle question and a forwarded post sit at the end of the row when sent, at the start when received. */
@RunWith(RobolectricTestRunner.class)
public class CircleChatItemProvidersTest {

    @Test
    public void bubblesSideWithTheDirection() {
        // A fully set up Activity supplies a themed context for inflating the rows, and the
        // FrameLayout serves as their parent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        // Every direction is tried. Any value other than SEND expects the left alignment.
        for (Message.MessageDirection direction : Message.MessageDirection.values()) {
            int side = direction == Message.MessageDirection.SEND ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT; // resolved, left to right
            // The message body is null because each provider is handed its content directly in
            // bindView. The wrapped Message supplies only the direction.
            Message message = Message.obtain("c1", Conversation.ConversationType.GROUP, null);
            message.setMessageDirection(direction);

            CustomizeGroupCircleNoticeItemProvider notice = new CustomizeGroupCircleNoticeItemProvider();
            View row = notice.newView(activity, list);
            notice.bindView(row, 0, new CustomizeRongYunCircleNoticeMessage("今晚八点聊天"), new UIMessage(message));
            // The direction's name is the assertion message, so a failure shows which direction
            // put the bubble on the wrong side.
            assertEquals(direction.name(), RelativeLayout.TRUE, rule(row, R.id.ll_layout_circle_chat_notice, side));

            CustomizeGroupCircleQuestionItemProvider question = new CustomizeGroupCircleQuestionItemProvider();
            row = question.newView(activity, list);
            // The question content is a JSON string, which the message type takes apart into text,
            // head image, nickname and flags.
            question.bindView(row, 0, new CustomizeRongYunCircleQuestionMessage("{\"circleQuestionContent\":\"怎么入睡？\",\"headImg\":\"\","
                    + "\"nickName\":\"阿猫\",\"isHelper\":\"0\",\"extSee\":\"true\"}"), new UIMessage(message));
            assertEquals(direction.name(), RelativeLayout.TRUE, rule(row, R.id.rl_layout_circle_chat_question, side));

            CustomizeWhereTypeMessageItemProvider forward = new CustomizeWhereTypeMessageItemProvider();
            row = forward.newView(activity, list);
            // The forwarded post gets a nickname, text, an empty picture, a kind and an id.
            forward.bindView(row, 0, new CustomizeRongYunWhereTypeMessage("阿猫", "今天也要加油", "", "say", "p1"), new UIMessage(message));
            assertEquals(direction.name(), RelativeLayout.TRUE, rule(row, R.id.rl_layout_forward, side));
        }
    }

    /**
     * Returns the value of one verb in the bubble's RelativeLayout rules array.
     * RelativeLayout.TRUE means that alignment is set, and 0 means it is not.
     */
    private static int rule(View row, int bubble, int verb) {
        // The cast assumes the bubble sits inside a RelativeLayout, so its layout params are
        // RelativeLayout.LayoutParams.
        return ((RelativeLayout.LayoutParams) row.findViewById(bubble).getLayoutParams()).getRules()[verb];
    }
}
