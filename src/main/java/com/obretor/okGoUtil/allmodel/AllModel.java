/*
 * Sends the app's account, advertising, mail, ranking, VIP order, bean-shop and chat-push requests
 * as POST calls. Every method follows one path: it replaces the shared mParams with a new
 * HttpParams, fills in form fields, appends an endpoint path to AllUrl.DEBUG and passes context,
 * url, params and okGoCallback to OkGoHelper.requestPost. Most methods read the current user from
 * YeWuBaseUtil.getInstance().getUserInfo(); getIsRegisByMobile and viewBeansGoods send no user
 * field. The methods return nothing, so whatever the request produces reaches the caller through
 * okGoCallback. All callers share the one object from getInstance, so mParams holds whatever the
 * last method call put into it.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

import io.rong.imlib.model.Conversation;

/**
 * Holds no state except mParams; getInstance creates one object on first use and returns that same
 * object afterwards.
 */
public class AllModel {

    /**
     * Assigned only inside getInstance and never reset in this class.
     */
    private static AllModel instance;

    /**
     * Replaced at the start of each sending path, so form fields from one sent request never carry
     * over into the next.
     */
    private HttpParams mParams;

    /**
     * Double-checked creation: the unlocked test skips synchronization once the object exists, and
     * the second test inside the class lock stops a thread that also saw null, but waited for the
     * lock, from constructing a second object.
     */
    public static AllModel getInstance() {
        if (instance == null) {
            synchronized (AllModel.class) {
                if (instance == null) {
                    instance = new AllModel();
                }
            }
        }
        return instance;
    }

    /**
     * 首页回答
     */
    public void getHomeAnswers(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // If Utils.isNullAndEmpty reports the current user's id, the method returns without
        // sending and okGoCallback is not called, so the caller gets neither a success nor a
        // failure; mParams has already been replaced by an empty HttpParams at this point.
        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
            return;
        }
        // The key here is userBaseId, unlike the userId key most other methods in this class send.
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // Every URL in this class is AllUrl.DEBUG followed by a fixed path, so all endpoints
        // follow whatever host that constant holds.
        String url = AllUrl.DEBUG + "/fxf_question/getHomeAnswers";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 注销账号
     */
    public void acount_logout(Context context, OkGoCallback okGoCallback) {
        // Same guard as getHomeAnswers, but checked before mParams is replaced, so a skipped call
        // leaves the previous mParams in place.
        if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
            return;
        }
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FUserBaseInfoController_v2p1_p1/logout";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 领取广告奖励
     *
     */
    public void seeAdGetBean(Context context, OkGoCallback okGoCallback) {
        // From here on there is no login guard: the id is read and put into the form as-is, even
        // when null or empty.
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FAdController/seeAdGetBean";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询广告开关
     *
     */
    public void selectAdOnOff(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FAdController/selectAdOnOff";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 展示广告
     *
     */
    public void selectAdBean(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FAdController/selectAdBean";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 保存信件
     *
     */
    public void saveMail(Context context, String urgent, String tags, String tagsId, String getUserId, String envelopeId, String envelopeImg, String notepaperId, String stampId, String stampImg, String title, String content, String see, String state, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // Thirteen caller strings follow under their own parameter names, plus userId from the
        // current user; none is checked, trimmed or defaulted here.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("urgent", urgent);
        mParams.put("tags", tags);
        mParams.put("tagsId", tagsId);
        // getUserId comes from the caller and is sent alongside, not instead of, the current
        // user's userId.
        mParams.put("getUserId", getUserId);
        mParams.put("envelopeId", envelopeId);
        mParams.put("envelopeImg", envelopeImg);
        mParams.put("notepaperId", notepaperId);
        mParams.put("stampId", stampId);
        mParams.put("stampImg", stampImg);
        mParams.put("title", title);
        mParams.put("content", content);
        mParams.put("see", see);
        mParams.put("state", state);
        String url = AllUrl.DEBUG + "/fxf_mail/saveMail";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 是否注册过
     *
     */
    public void getIsRegisByMobile(Context context, String phone, OkGoCallback okGoCallback) {
        // Sends only the mobile number and never calls getUserInfo, so it needs no stored user
        // information.
        mParams = new HttpParams();
        mParams.put("mobile", phone);
        String url = AllUrl.DEBUG + "/fxf_new_login/getIsRegisByMobile";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询card详情
     *
     */
    public void selectRankArenaDetail(Context context, String cardId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The card id is sent under the key id, not cardId.
        mParams.put("id", cardId);
        String url = AllUrl.DEBUG + "/rank_arena/selectRankArenaDetail";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 投票列表
     *
     */
    public void rank_arena(Context context, String rankArenaId, String id, String sort, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("rankArenaId", rankArenaId);
        mParams.put("sort", sort);

        // type is fixed to "ping" for every call of this method.
        mParams.put("type", "ping");
        //不是空 说明是查询其他的 否则是查询全部的
        if (!Utils.isNullAndEmpty(id)) {
            mParams.put("id", id);
        } else {
            mParams.put("pageNo", pageNo);
        }
        String url = AllUrl.DEBUG + "/rank_arena/view_list";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 排行榜
     *
     */
    public void mailColumnRank(Context context, String type, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // pageNo is sent for both endpoints chosen below.
        mParams.put("pageNo", pageNo);

        String s;
        // Written as "mail".equals(type), so a null type does not throw; only the exact,
        // case-sensitive "mail" selects mailRank, and any other value, such as "column", "Mail" or
        // null, selects columnRank.
        if ("mail".equals(type)) {
            s = "/FRankController/mailRank";
        } else {
            s = "/FRankController/columnRank";
        }
        String url = AllUrl.DEBUG + s;
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 排行榜筛选标签
     *
     */
    public void rankSet(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FRankController/rankSet";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 根据信件id查询信件是否被回复
     *
     */
    public void selectMailIsBack(Context context, String mailId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The mail id is sent under the key sourceId.
        mParams.put("sourceId", mailId);
        String url = AllUrl.DEBUG + "/ColumnModifyController/selectMailIsBack";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询用户所在寄信点
     *
     */
    public void selectUserCircle(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/ColumnModifyController/selectUserCircle";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询用户现在的等级，升级需要的经验，还有升级在这个等级所获得的权限
     *
     */
    public void level_info(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/ColumnModifyController/level_info";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询标签
     *
     */
    public void getTags(Context context, String type, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // Here type is only forwarded as a field, unlike mailColumnRank where it picks the
        // endpoint.
        mParams.put("type", type);
        String url = AllUrl.DEBUG + "/FRankController/getTags";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 用户互动消息列表
     *
     */
    public void selectInteractionNews(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // pageNo is forwarded as given with no bounds check, so 0 or a negative number reaches the
        // server unchanged.
        mParams.put("pageNo", pageNo);
        String url = AllUrl.DEBUG + "/ColumnModifyController/selectInteractionNews";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询vip卡片
     *
     */
    public void selectVipCard(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FVipController/selectVipCard";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);

    }

    /**
     * 查询vip信息
     *
     */
    public void selectUserVip(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FVipController/selectUserVip";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 微信支付
     *
     */
    public void create_wechat_order(Context context, String vipCardId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("vipCardId", vipCardId);
        // create_wechat_order and create_ali_order send the same two fields and differ only in the
        // endpoint path.
        String url = AllUrl.DEBUG + "/FVipController/create_wechat_order";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 支付宝支付
     *
     */
    public void create_ali_order(Context context, String vipCardId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("vipCardId", vipCardId);
        String url = AllUrl.DEBUG + "/FVipController/create_ali_order";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 浏览商品
     *
     */
    public void viewBeansGoods(Context context, String exclusive, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // No user id is sent here; pageNo is sent on every call.
        mParams.put("pageNo", pageNo);
        // exclusive is left out of the form when null or empty, so "" and null produce the same
        // request with no exclusive key.
        if (!Utils.isNullAndEmpty(exclusive)) {
            mParams.put("exclusive", exclusive);
        }
        String url = AllUrl.DEBUG + "/fxf_beans/viewBeansGoods";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 发送会话推送
     *
     */
    public void sendChatPush(Context context, String toParentId, Conversation.ConversationType conversationType, String content, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // The sender is identified by the profile's parentId under selfTargetId, not by id as
        // elsewhere in this class.
        mParams.put("selfTargetId", YeWuBaseUtil.getInstance().getUserInfo().parentId);
        mParams.put("toParentId", toParentId);
        mParams.put("content", content);
        // Enum constants are compared by identity, so a null conversationType does not throw;
        // PRIVATE maps to "private", GROUP maps to "group", and any other type or null adds no
        // conversationType field at all.
        if (Conversation.ConversationType.PRIVATE == conversationType) {
            mParams.put("conversationType", "private");
        } else if (Conversation.ConversationType.GROUP == conversationType) {
            mParams.put("conversationType", "group");
        }
        String url = AllUrl.DEBUG + "/FCircleHelperController/sendChatPush";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }
}
