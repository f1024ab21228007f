// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: the conversation types, and one
// user's conversation with a target (its stored messages, oldest first, and its unread count) as the
// IM stand-in keeps it on the device.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM, PUBLIC_SERVICE, APP_PUBLIC_SERVICE;

        /** The lower-case name used in the rong:// URIs and the conversation list's query. */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * IMLib's Conversation keeps no message list, and its getLatestMessage gives the newest
     * MessageContent rather than a Message.
     */
    public List<Message> getMessages() {
        return messages;
    }

    /** The newest message, or null when the conversation holds none. */
    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
