// Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation: one row of the conversation list
// as a conversation template draws it: the conversation's type and target, the summary of its newest
// message (from the template registered for that message class), that message's time and the
// unread count.
package io.rong.imkit.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class UIConversation {
    private final Conversation mConversation;
    private final Spannable mContent;

    @SuppressWarnings("unchecked")
    public UIConversation(Context context, Conversation conversation) {
        mConversation = conversation;
        Message latest = conversation.getLatestMessage();
        Spannable content = null;
        if (latest != null && latest.getContent() != null) {
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(latest.getContent().getClass());
            if (provider != null) {
                content = provider.getContentSummary(context, latest.getContent());
            } else if (latest.getContent() instanceof TextMessage) {
                content = new SpannableString(((TextMessage) latest.getContent()).getContent());
            }
        }
        mContent = content == null ? new SpannableString("") : content;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversation.getConversationType();
    }

    public String getConversationTargetId() {
        return mConversation.getTargetId();
    }

    public Spannable getConversationContent() {
        return mContent;
    }

    /** Time of the newest message, 0 when there is none. */
    public long getUIConversationTime() {
        Message latest = mConversation.getLatestMessage();
        return latest == null ? 0 : latest.getSentTime();
    }

    public int getUnReadMessageCount() {
        return mConversation.getUnreadMessageCount();
    }
}
