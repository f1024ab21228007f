// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (with the IM server it talks to): keeps users'
// conversations and messages on the device, in memory. There is no IM server to resolve a token,
// so connect takes the token the app got from its server as the user's id. Sending stores the
// message in the sender's conversation and a copy, rebuilt from the encoded bytes by the message
// class registered under its MessageTag name, in the other side's conversation (the target user,
// or the members the app's group members provider names), counts it as unread there when its tag
// says so, and hands it to the app's receive listener; the app's send listener sees it before
// (onSend) and after (onSent). Message and conversation templates are kept for
// ConversationListFragment; starting a conversation opens the rong://<package>/conversation/<type>
// URI the app's ConversationActivity is registered for.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;
    private static RongIMClient.ConnectionStatusListener sConnectionStatusListener;
    private static ConversationClickListener sConversationClickListener;
    private static GroupUserInfoProvider sGroupUserInfoProvider;
    private static final Map<String, Class<? extends MessageContent>> sMessageTypes = new HashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> sMessageTemplates = new HashMap<>();

    private final Map<String, IContainerItemProvider.ConversationProvider> mConversationTemplates = new HashMap<>();
    /** owner user id -> (type/target -> conversation) */
    private final Map<String, Map<String, Conversation>> mStore = new HashMap<>();
    private String mCurrentUserId;
    private int mLastMessageId;
    private OnSendMessageListener mSendMessageListener;
    private IGroupMembersProvider mGroupMembersProvider;
    private boolean mMessageAttachedUserInfo;
    private boolean mNewComingMessageIcon;
    private boolean mUnreadMessageIcon;
    private String mQuietStartTime;
    private int mQuietSpanMinutes;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: there is no IM server to reach with the app key. */
    public static void init(Context context, String appKey) {
    }

    /**
     * Reports to the status listener and the callback before returning, while RongIM connects in
     * the background and calls back later; code after connect here already sees the user
     * connected.
     */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        INSTANCE.mCurrentUserId = token;
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public void logout() {
        mCurrentUserId = null;
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private static void notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (sConnectionStatusListener != null) {
            sConnectionStatusListener.onChanged(status);
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        sMessageTypes.put(tag.value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        sMessageTemplates.put(tag.messageContent(), provider);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        }
        mConversationTemplates.put(tag.conversationType(), provider);
    }

    /** The template registered for this message class, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentClass) {
        return sMessageTemplates.get(contentClass);
    }

    /** The template registered for this conversation type name, or null. */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(String conversationType) {
        return mConversationTemplates.get(conversationType);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    /** Kept for the chat screen's message list, which the stand-in does not draw. */
    public static void setConversationClickListener(ConversationClickListener listener) {
        sConversationClickListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    /** Kept for the chat screen's message list, which the stand-in does not draw. */
    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        sGroupUserInfoProvider = provider;
    }

    /**
     * Here this provider also decides who receives a group message, whereas IMKit asks it only for
     * the members offered when mentioning someone with @.
     */
    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        mGroupMembersProvider = provider;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    /** When on, a sent message without user info carries the sender's cached user info. */
    public void setMessageAttachedUserInfo(boolean state) {
        mMessageAttachedUserInfo = state;
    }

    /** Kept for the chat screen, which the stand-in does not draw. */
    public void enableNewComingMessageIcon(boolean state) {
        mNewComingMessageIcon = state;
    }

    /** Kept for the chat screen, which the stand-in does not draw. */
    public void enableUnreadMessageIcon(boolean state) {
        mUnreadMessageIcon = state;
    }

    /** Kept; the stand-in raises no notifications to silence. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        mQuietStartTime = startTime;
        mQuietSpanMinutes = spanMinutes;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (mSendMessageListener != null) {
            message = mSendMessageListener.onSend(message);
            if (message == null) {
                return;
            }
        }
        if (mCurrentUserId == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (mSendMessageListener != null) {
                mSendMessageListener.onSent(message, SentMessageErrorCode.NOT_CONNECTED);
            }
            return;
        }
        MessageContent content = message.getContent();
        if (mMessageAttachedUserInfo && content.getUserInfo() == null) {
            content.setUserInfo(RongUserInfoManager.getInstance().getUserInfo(mCurrentUserId));
        }
        message.setSenderUserId(mCurrentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis());
        message.setMessageId(++mLastMessageId);
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? 0 : tag.flag();
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            conversationOf(mCurrentUserId, message.getConversationType(), message.getTargetId(), true).getMessages().add(message);
        }

        // The other side: a private chat's target sees the conversation under the sender's id.
        String receivedTargetId = message.getConversationType() == Conversation.ConversationType.PRIVATE
                ? mCurrentUserId : message.getTargetId();
        Message received = Message.obtain(receivedTargetId, message.getConversationType(), decodeForReceiver(content));
        received.setMessageId(++mLastMessageId);
        received.setSenderUserId(mCurrentUserId);
        received.setExtra(message.getExtra());
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setSentStatus(Message.SentStatus.RECEIVED);
        received.setSentTime(message.getSentTime());
        if ((flag & MessageTag.ISPERSISTED) != 0) {
            for (String owner : receiversOf(message)) {
                Conversation conversation = conversationOf(owner, received.getConversationType(), received.getTargetId(), true);
                conversation.getMessages().add(received);
                if ((flag & MessageTag.ISCOUNTED) != 0) {
                    conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
                }
            }
        }
        // This runs on the sender's own device with the receiver's copy, and left is always 0. The
        // library's receive listener hears only messages arriving from the server.
        if (sReceiveMessageListener != null) {
            sReceiveMessageListener.onReceived(received, 0);
        }
        if (mSendMessageListener != null) {
            mSendMessageListener.onSent(message, null);
        }
    }

    /** A copy of the body as a receiver gets it: rebuilt from its bytes by the class registered under its tag name. */
    private static MessageContent decodeForReceiver(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : sMessageTypes.get(tag.value());
        if (type == null) {
            return content;
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + tag.value(), e);
        }
    }

    /** The users who get a copy of a sent message: a private chat's target, a group's members but the sender. */
    private List<String> receiversOf(Message message) {
        final List<String> receivers = new ArrayList<>();
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            receivers.add(message.getTargetId());
        } else if (message.getConversationType() == Conversation.ConversationType.GROUP && mGroupMembersProvider != null) {
            mGroupMembersProvider.getGroupMembers(message.getTargetId(), new IGroupMemberCallback() {
                @Override
                public void onGetGroupMembersResult(List<UserInfo> members) {
                    for (UserInfo member : members) {
                        if (!member.getUserId().equals(mCurrentUserId)) {
                            receivers.add(member.getUserId());
                        }
                    }
                }
            });
        }
        return receivers;
    }

    private Conversation conversationOf(String owner, Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Conversation> conversations = mStore.get(owner);
        if (conversations == null) {
            if (!create) {
                return null;
            }
            conversations = new LinkedHashMap<>();
            mStore.put(owner, conversations);
        }
        String key = type.getName() + "/" + targetId;
        Conversation conversation = conversations.get(key);
        if (conversation == null && create) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** Stores a message in the connected user's own conversation only, as sent by that user. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        if (mCurrentUserId == null) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        Message message = Message.obtain(targetId, type, content);
        message.setMessageId(++mLastMessageId);
        message.setSenderUserId(mCurrentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        message.setSentTime(System.currentTimeMillis());
        conversationOf(mCurrentUserId, type, targetId, true).getMessages().add(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /**
     * The connected user's messages of a conversation older than oldestMessageId (-1: the newest),
     * newest first, at most count.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        if (mCurrentUserId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> result = new ArrayList<>();
        Conversation conversation = conversationOf(mCurrentUserId, type, targetId, false);
        if (conversation != null) {
            List<Message> messages = conversation.getMessages();
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                if (oldestMessageId < 0 || messages.get(i).getMessageId() < oldestMessageId) {
                    result.add(messages.get(i));
                }
            }
        }
        callback.onSuccess(result);
    }

    /** The connected user's conversations that hold messages, the newest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> result = new ArrayList<>();
        Map<String, Conversation> conversations = mCurrentUserId == null ? null : mStore.get(mCurrentUserId);
        if (conversations != null) {
            for (Conversation conversation : conversations.values()) {
                if (conversation.getLatestMessage() != null) {
                    result.add(conversation);
                }
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime());
            }
        });
        return result;
    }

    /**
     * Drops the conversation together with all its messages, while RongIM removes only the list
     * entry and keeps the stored messages.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        Map<String, Conversation> conversations = mCurrentUserId == null ? null : mStore.get(mCurrentUserId);
        boolean removed = conversations != null && conversations.remove(type.getName() + "/" + targetId) != null;
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        Conversation conversation = mCurrentUserId == null ? null : conversationOf(mCurrentUserId, type, targetId, false);
        if (conversation != null) {
            conversation.getMessages().clear();
            conversation.setUnreadMessageCount(0);
        }
        if (callback != null) {
            callback.onSuccess(conversation != null);
        }
    }

    /** Opens the chat screen registered for rong://<package>/conversation/<type>; its messages count as read. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Conversation conversation = mCurrentUserId == null ? null : conversationOf(mCurrentUserId, type, targetId, false);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public enum SentMessageErrorCode {
        /** Sent while no user was connected. */
        NOT_CONNECTED
    }

    public interface OnSendMessageListener {
        /** May change the message; null cancels sending. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
