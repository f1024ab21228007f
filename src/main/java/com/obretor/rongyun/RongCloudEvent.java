/*
 * Wires the app into the RongIM SDK as one process-wide listener for received messages, connection
 * status, outgoing and sent messages, and as the provider of user, group and group-member
 * profiles. Profiles are fetched by blocking HTTP calls on the app's server, pushed into RongIM's
 * caches and returned. Before each send, onSend stamps the current user's stored profile onto the
 * message and raises a local chat notification, then other screens hear about sends and received
 * command data through EventBus posts. init must run once before the SDK dispatches to these
 * callbacks, because the constructor is what registers them.
 */
package com.obretor.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.ChangLianJieEvent;
import com.obretor.event.RongYunOnSendMessageEvent;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.okGoUtil.allmodel.QunLiaoModel;
import com.obretor.rongyun.message.CustomizeMessage;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云SDK事件监听处理。
 * <p>
 * 该类包含的监听事件有：
 * 1、消息接收器：OnReceiveMessageListener。
 * 2、消息发送监听器：OnSendMessageListener。
 * 3、用户信息、群组信息、群成员信息的提供者。
 * 4、会话界面操作的监听器：ConversationClickListener。
 * 5、连接状态监听器：ConnectionStatusListener。
 */
public class RongCloudEvent implements RongIMClient.OnReceiveMessageListener,
        RongIMClient.ConnectionStatusListener, RongIM.OnSendMessageListener {

    /**
     * The single instance created by init; getInstance returns null until init has run.
     */
    private static RongCloudEvent mRongCloudInstance;

    private final Context mContext;

    public static void init(Context context) {
        // Double-checked creation ensures only the first call constructs the instance; later calls
        // ignore their context argument.
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    /**
     * 构造方法。
     *
     * @param context 上下文。
     */
    private RongCloudEvent(Context context) {
        this.mContext = context;
        initDefaultListener();
    }

    /**
     * 获取RongCloud 实例。
     *
     * @return RongCloud。
     */
    public static RongCloudEvent getInstance() {

        return mRongCloudInstance;
    }

    /**
     * 初始化 RongCloud.
     */
    private void initDefaultListener() {
        /**
         * 设置接收消息的监听器
         */
        RongIM.setOnReceiveMessageListener(this);
        /**
         * 设置连接状态监听器
         */
        RongIM.setConnectionStatusListener(this);
        //设置消息附带用户信息
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.getInstance().setSendMessageListener(this);

        /**
         * 群组信息的提供者。
         */
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String eventGroupId) {
                // Runs a synchronous request on whatever thread RongIM calls the provider from,
                // and reads nickName and headImg from the response's "data" object.
                String response = YeWuBaseUtil.getInstance().syncGetHttpData("/FCircleHelperController/getCircleName?id=" + eventGroupId);
                YeWuBaseUtil.getInstance().Loge(eventGroupId + "///*setGroupInfoProvider==" + response);
                if (!Utils.isNullAndEmpty(response)) {
                    JSONObject jsonObjectEventUserId;
                    try {
                        jsonObjectEventUserId = new JSONObject(response).getJSONObject("data");
                        // Refreshes the cache with the group as well as returning it; an empty
                        // response or JSON error falls through to null, so RongIM gets no group
                        // info for that id.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(eventGroupId, jsonObjectEventUserId.getString("nickName"), Uri.parse(jsonObjectEventUserId.getString("headImg"))));
                        return new Group(eventGroupId, jsonObjectEventUserId.getString("nickName"), Uri.parse(jsonObjectEventUserId.getString("headImg")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, true);

        /**
         * 群成员信息的提供者。
         */
        //加强这里是，将eventUserId作为GroupUserId
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {

            @Override
            public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
                // Uses the same user lookup endpoint as the user provider, keyed by the member's
                // userId; the group id plays no part in the request.
                String response = YeWuBaseUtil.getInstance().syncGetHttpData("/fxf_login/get_by_parentId?parentId=" + userId);
                YeWuBaseUtil.getInstance().Loge(userId + "///*eventUserIdgroup==" + response);
                if (!Utils.isNullAndEmpty(response)) {
                    JSONObject jsonObjectEventUserId;
                    try {
                        jsonObjectEventUserId = new JSONObject(response).getJSONObject("data");
                        // Fills two caches from one response: the member's name for this group,
                        // and the user's name plus headUrl avatar for every conversation.
                        RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, userId, jsonObjectEventUserId.getString("name")));
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, jsonObjectEventUserId.getString("name"), Uri.parse(jsonObjectEventUserId.getString("headUrl"))));
                        return new GroupUserInfo(groupId, userId, jsonObjectEventUserId.getString("name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, true);

        /**
         * 用户信息的提供者，userId 即 parentId
         */
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String eventUserId) {
                // The userId that RongIM passes in is the server's parentId, so it is sent as the
                // lookup key directly.
                String response = YeWuBaseUtil.getInstance().syncGetHttpData("/fxf_login/get_by_parentId?parentId=" + eventUserId);
                YeWuBaseUtil.getInstance().Loge(eventUserId + "///*eventUserIdPrivate==" + response);
                if (!Utils.isNullAndEmpty(response)) {
                    JSONObject jsonObjectEventUserId;
                    try {
                        jsonObjectEventUserId = new JSONObject(response).getJSONObject("data");
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(eventUserId, jsonObjectEventUserId.getString("name"), Uri.parse(jsonObjectEventUserId.getString("headUrl"))));
                        return new UserInfo(eventUserId, jsonObjectEventUserId.getString("name"), Uri.parse(jsonObjectEventUserId.getString("headUrl")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

        }, true);

        /**
         * 会话界面操作的监听器。
         */
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {

            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {

                // Returning false from these callbacks leaves RongIM's default handling in place.
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {

                return false;
            }

            @Override
            public boolean onMessageClick(final Context context, View view, io.rong.imlib.model.Message message) {
                // Only notification-type messages are handled: the sender is looked up, and
                // counselors (isHelper "1") open their counselor page with extra "id" while others
                // open the user home page with extra "getUserBaseId".
                if (message.getContent() instanceof InformationNotificationMessage) {
                    QunLiaoModel.getInstance().selectUserInfoByParent(context, message.getSenderUserId(), new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            JSONObject jsonObject = new JSONObject(response);
                            if ("1".equals(jsonObject.getJSONObject("data").getString("isHelper"))) {
                                context.startActivity(new Intent(context, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", jsonObject.getJSONObject("data").getString("userId")));
                            } else {
                                context.startActivity(new Intent(context, UserHomePageActivity.class).putExtra("getUserBaseId", jsonObject.getJSONObject("data").getString("userId")));
                            }
                        }

                        @Override
                        public void error(String eventUserId, String msg) {
                            Utils.showToast(context, msg);
                        }
                    });
                    // Returning true tells RongIM the click is consumed, so its default action is
                    // skipped.
                    return true;
                }

                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String link, io.rong.imlib.model.Message message) {

                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {

                return false;
            }

        });

    }

    @Override
    public boolean onReceived(io.rong.imlib.model.Message message, int i) {
        // Only CommandMessage payloads are forwarded, as a "changLianJie" EventBus event carrying
        // the command data; other types are ignored here, and the method returns true for every
        // message.
        if (message.getContent() instanceof CommandMessage) {
            CommandMessage commandMessage = (CommandMessage) message.getContent();
            YeWuBaseUtil.getInstance().Loge("onReceived==" + commandMessage.getData() + "//" + message.getConversationType());
            EventBus.getDefault().post(new ChangLianJieEvent("changLianJie", commandMessage.getData()));
        }
        return true;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Every connection state is accepted without action.
        switch (connectionStatus) {
            case CONNECTED://连接成功。

                break;
            case DISCONNECTED://断开连接。

                break;
            case CONNECTING://连接中。

                break;
            case NETWORK_UNAVAILABLE://网络不可用。

                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线

                break;
        }
    }

    @Override
    public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
        // setMessageExtra adds profile data and also raises the local notification; a JSON error
        // is logged and the send goes on.
        try {
            setMessageExtra(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MessageContent messageContent = message.getContent();
        // Any text, image, voice, rich or custom sticker message triggers a
        // "rongYunOnSendMessageChat" event with an empty payload.
        if (message.getContent() instanceof TextMessage || message.getContent() instanceof ImageMessage || message.getContent() instanceof VoiceMessage || message.getContent() instanceof RichContentMessage || message.getContent() instanceof CustomizeMessage) {
            EventBus.getDefault().post(new RongYunOnSendMessageEvent("rongYunOnSendMessageChat", ""));
        }
        if (message.getContent() instanceof TextMessage) {
            // Text messages also post their text as "rongYunCircleGroupChatInsert" so listeners
            // can mirror it.
            EventBus.getDefault().post(new RongYunOnSendMessageEvent("rongYunCircleGroupChatInsert", ((TextMessage) messageContent).getContent()));
        }
        // Returns the same message object, now carrying the extra and user info, so the send goes
        // ahead with those changes.
        return message;
    }

    /**
     * Handles message code 11 only; obj must be a String with at least three "$$"-separated parts,
     * e.g. "a$$b$$c" gives id a, name b and portrait c, and fewer parts make the indexing throw.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    // 格式：userId$$name$$portraitUrl
                    String[] split = ((String) msg.obj).split("\\$\\$");
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(split[0], split[1], Uri.parse(split[2])));
                    break;
            }
        }
    };

    private void setMessageExtra(io.rong.imlib.model.Message message) throws JSONException {
        MessageContent messageContent = message.getContent();
        if (messageContent != null) {
            // The stored "chat_user_info" string is attached both as the message extra and as the
            // extra of the sender's user info below.
            message.setExtra(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "chat_user_info"));
            //将本地extra发送给融云
            messageContent.setUserInfo(new UserInfo(
                    YeWuBaseUtil.getInstance().getUserInfo().parentId,
                    YeWuBaseUtil.getInstance().getUserInfo().nickName,//名称
                    Uri.parse(YeWuBaseUtil.getInstance().getUserInfo().headImg)));//头像url
            // The user info comes from the logged-in user's parentId, nickName and headImg; if the
            // content is null this whole block is skipped but the notification is still sent.
            messageContent.getUserInfo().setExtra(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "chat_user_info"));
        }
        sendNotification(message);
    }

    //发送通知
    private void sendNotification(io.rong.imlib.model.Message message) {
        // The default text is used for any type not matched below; rich and custom sticker
        // messages are labelled the same as images.
        String content = "您有一条新的聊天信息";
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {
            content = ((TextMessage) messageContent).getContent();
        } else if (messageContent instanceof ImageMessage) {
            content = "图片";
        } else if (messageContent instanceof VoiceMessage) {
            content = "语音";
        } else if (messageContent instanceof RichContentMessage || messageContent instanceof CustomizeMessage) {
            content = "图片";
        }

        // Posts the notification against the message's target conversation.
        YeWuBaseUtil.getInstance().sendChatNotification(mContext, message.getTargetId(), message.getConversationType(), content);
    }

    @Override
    public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        YeWuBaseUtil.getInstance().Loge(message.getTargetId() + "**" + sentMessageErrorCode);
        // Only messages sent to this one fixed target id are reported to the server, with the text
        // for text or rich messages and a fixed label for every other type.
        if ("e530fc53c31545be9f0ff2a639f0afe3".equals(message.getTargetId())) {
            String sendData;
            if (message != null && message.getContent() != null) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    sendData = textMessage.getContent();
                } else if (message.getContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    sendData = "图片/音频/其它";
                } else if (message.getContent() instanceof VoiceMessage) {
                    VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                    sendData = "图片/音频/其它";
                } else if (message.getContent() instanceof RichContentMessage) {
                    RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                    sendData = richContentMessage.getContent();
                } else {
                    sendData = "图片/音频/其它";
                }
                // The report is sent without waiting, and both success and failure are ignored.
                Model2016Version.getInstance().selectDogChatContent(mContext, message.getTargetId(), sendData, new OkGoCallback() {
                    @Override
                    public void success(String response) throws JSONException {

                    }

                    @Override
                    public void error(String eventUserId, String msg) {

                    }
                });
            }
        }
        // Sent messages of the same five types post "rongYunOnSentMessageChat" with the target id,
        // whatever error code was reported.
        if (message.getContent() instanceof TextMessage || message.getContent() instanceof ImageMessage || message.getContent() instanceof VoiceMessage || message.getContent() instanceof RichContentMessage || message.getContent() instanceof CustomizeMessage) {
            EventBus.getDefault().post(new RongYunOnSendMessageEvent("rongYunOnSentMessageChat", message.getTargetId()));
        }
        // Returning false leaves RongIM's own post-send handling in place.
        return false;
    }
}
