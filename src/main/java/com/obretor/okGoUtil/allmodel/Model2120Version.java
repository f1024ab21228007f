/*
 * Builds and sends POST requests for the private-chat, mail-forwarding and quality-check endpoints
 * through one lazily created shared instance. Each method joins a fixed path onto AllUrl.DEBUG,
 * replaces mParams with a fresh HttpParams, fills it from its arguments and usually from the
 * current user's info held by YeWuBaseUtil, and passes url, params and callback to
 * OkGoHelper.requestPost. The caller learns the outcome only through the OkGoCallback, since no
 * method returns anything. No method reads state left by an earlier call, so the methods can be
 * called in any order.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model2120Version {
    /**
     * Created on the first getInstance call and then reused for every later request.
     */
    private static Model2120Version instance;
    /**
     * Overwritten at the start of every request method, so it only ever holds the parameters of
     * the most recent request; this class never reads it back after handing it to OkGoHelper.
     */
    private HttpParams mParams;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building their own instance.
     */
    public static Model2120Version getInstance() {
        if (instance == null) {
            synchronized (Model2120Version.class) {
                if (instance == null) {
                    instance = new Model2120Version();
                }
            }
        }
        return instance;
    }

    public void insertUserSayHelloNotice(Context context, String sendUserParentId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/insertUserSayHelloNotice";
        mParams = new HttpParams();
        // The sender is the current user's id, read at call time, while the greeted user's parent
        // id goes out under toUserId.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("toUserId", sendUserParentId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //查看招呼列表
    public void selectSayHelloNoticeList(Context context, int page, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectSayHelloNoticeList";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The page number is sent unchanged as pageNo; nothing here checks its range.
        mParams.put("pageNo", page);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //查看匹配信息
    public void selectUserMatchimg(Context context, String userId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectUserMatchimg";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The argument named userId is the other party and is sent as toUserParentId, while the
        // userId key always carries the current user; phoneType is the constant android on every
        // call.
        mParams.put("toUserParentId", userId);
        mParams.put("phoneType", "android");
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //举报
    public void insertAccusation(Context context, String from, String type, String id, String accusationContent, String content, String img, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/insertAccusation";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The source decides sourceType. For example, from = "comment" with type = "post" gives
        // sourceType 3 and type "post". For any other source, type "helper" gives sourceType 1 and
        // type "user", and type "post" gives sourceType 2 and type "post".
        if("mailPing".equals(from) || "comment".equals(from) || "sayPing".equals(from)){
            mParams.put("sourceType", "3");
            mParams.put("type", type);
        }else{
            if("user".equals(type) || "helper".equals(type)){
                mParams.put("sourceType", "1");
                mParams.put("type", "user");
            }else{
                mParams.put("sourceType", "2");
                mParams.put("type", type);
            }
        }
        // The remaining fields, including id as sourceId, are added after the branches, so every
        // report carries them whatever sourceType was chosen.
        mParams.put("accusationContent", accusationContent);
        mParams.put("content", content);
        mParams.put("img", img);
        mParams.put("sourceId", id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //查看需要自动发送的招呼内容
    public void selectRandChatHint(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectRandChatHint";
        // No parameters at all, not even the user id, so the response cannot depend on the caller.
        mParams = new HttpParams();
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * Sends the same two keys as updateUserAttention; the two calls differ only in the endpoint
     * path they post to.
     */
    public void selectUserAttention(Context context, String attenParentId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectUserAttention";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("attenParentId", attenParentId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void updateUserAttention(Context context, String attenParentId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/updateUserAttention";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("attenParentId", attenParentId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //查看举报列表
    public void selectChatAccusationList(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectChatAccusationList";
        // Posts an empty parameter set, the same as selectRandChatHint.
        mParams = new HttpParams();
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //通过id查看详情
    public void selectDetailById(Context context,String id,String type, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectDetailById";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("id", id);
        mParams.put("type", type);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void sendUserHelloContent(Context context, String sendUserParentId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/sendUserHelloContent";
        mParams = new HttpParams();
        // Unlike insertUserSayHelloNotice, the other user's parent id is sent under its own name,
        // sendUserParentId, not toUserId.
        mParams.put("sendUserParentId", sendUserParentId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //发送招呼内容
    public void sendChatHint(Context context, String type, String otherUserId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/sendChatHint";
        mParams = new HttpParams();
        // The current user's parentId, not id, is sent as the receiver (toUserParentId), and
        // otherUserId as the sender.
        mParams.put("toUserParentId", YeWuBaseUtil.getInstance().getUserInfo().parentId);
        mParams.put("type", type);
        mParams.put("sendUserParentId", otherUserId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }
    //给对方用户发送招呼内容
    public void sendChatHintGiveUser(Context context, String type, String toUserId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/sendChatHint";
        mParams = new HttpParams();
        // Same endpoint as sendChatHint with the roles swapped: here the current user's parentId
        // is the sender and toUserId the receiver.
        mParams.put("sendUserParentId", YeWuBaseUtil.getInstance().getUserInfo().parentId);
        mParams.put("toUserParentId", toUserId);
        mParams.put("type", type);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //发送点赞消息
    public void sendMessageByLike(Context context, String otherUserId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/sendMessageByLike";
        mParams = new HttpParams();
        mParams.put("toUserParentId", otherUserId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //修改用户信息中的一项
    public void update_userInfo(Context context, String type, String value, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/fxf_own/update_userInfo";
        mParams = new HttpParams();
        // The argument type is used as the key name itself, so one call updates whichever single
        // field the caller names, for example type "nickName" with value "abc" sends nickName=abc,
        // followed by role and userId from the current user.
        mParams.put(type, value);
        mParams.put("role", YeWuBaseUtil.getInstance().getUserInfo().role);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //收信助手查看聊天屏蔽
    public void selectHelperChatDisturb(Context context, String parentId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectHelperChatDisturb";
        mParams = new HttpParams();
        // Uses the current user's parentId as the sender and the given parentId as the receiver.
        mParams.put("sendUserParentId", YeWuBaseUtil.getInstance().getUserInfo().parentId);
        mParams.put("toUserParentId", parentId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //收信助手开关聊天
    public void insertHelperDisturb(Context context, String sendParentId, String userParentId, String disturb, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/insertHelperDisturb";
        mParams = new HttpParams();
        // All three values come from the arguments; no user info is read here, so the caller
        // chooses both sides of the conversation.
        mParams.put("sendUserParentId", sendParentId);
        mParams.put("toUserParentId", userParentId);
        mParams.put("type", disturb);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //通过id查看用户信息
    public void selectUserInfoById(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectUserInfoById";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //发送消息
    public void sendMessage(Context context, String otherId, String message, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/sendMessage";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("toUserParentId", otherId);
        // The message text is sent under the key state.
        mParams.put("state", message);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //查看助手状态
    public void selectHelperStatus(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectHelperStatus";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //查看扩展匹配信息
    public void selectExtUserMatchimg(Context context, String id, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/selectExtUserMatchimg";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The id argument is sent as sclId.
        mParams.put("sclId", id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //升级app
    public void updateUserAppVersion(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/updateUserAppVersion";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //双向关闭消息
    public void sendMessageQuitLike(Context context,String id, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/PrivateChatController/sendMessageQuitLike";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("toUserParentId", id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    //查询转发信件列表
    public void selectMailTurnByUserId(Context context, int page, OkGoCallback okGoCallback){
        // Posts to the mail controller rather than the chat controller, using the same userId plus
        // pageNo paging as the chat lists.
        String url = AllUrl.DEBUG + "/FMailOptimizeController/selectMailTurnByUserId";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", page);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void turnMail(Context context, String userIds, String mailId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FMailOptimizeController/turnMail";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The recipients are passed as one string under toUserIds, unchanged, so any joining of
        // several ids is up to the caller.
        mParams.put("toUserIds", userIds);
        mParams.put("mailId", mailId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void updateMailReceive(Context context, String mailId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FMailOptimizeController/updateMailReceive";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("mailId", mailId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectHelperIsQualityExam(Context context, String assignmentId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/ColumnModifyController/selectHelperIsQualityExam";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The assignmentId argument is sent under the key mailId.
        mParams.put("mailId", assignmentId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }
}
