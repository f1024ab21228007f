/*
 * Requests the user's message-centre data: unread counts, paged comment, like and notice lists,
 * bulk and single mark-as-read actions, message deletion, an urgent-mail call and an
 * unanswered-mail lookup. Each method swaps the shared mParams for a new HttpParams, adds its
 * arguments, appends an endpoint path to AllUrl.DEBUG and posts through OkGoHelper.requestPost.
 * Every method except FxfMyNewsController_selectMailNoBackDetail also sends the current user's id
 * from YeWuBaseUtil, and none checks first whether that id is present. The methods return nothing;
 * any outcome arrives through okGoCallback.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

/**
 * Holds only mParams; getInstance supplies the single object that callers share.
 */
public class MiaoMiaoMiaoFragmentModel {

    private static MiaoMiaoMiaoFragmentModel instance;

    private HttpParams mParams;

    /**
     * The unlocked test avoids the lock once the object exists; the second test under the class
     * lock prevents a second construction by a thread that waited.
     */
    public static MiaoMiaoMiaoFragmentModel getInstance() {
        if (instance == null) {
            synchronized (MiaoMiaoMiaoFragmentModel.class) {
                if (instance == null) {
                    instance = new MiaoMiaoMiaoFragmentModel();
                }
            }
        }
        return instance;
    }

    /**
     * 用户未读信息
     */
    public void FxfMyNewsController_selectUserUnReadNews(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // Posts to FRealNameNoticeController's selectUserUnReadNewsNew path, not to
        // FxfMyNewsController as the method-name prefix suggests.
        String url = AllUrl.DEBUG + "/FRealNameNoticeController/selectUserUnReadNewsNew";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 评论消息
     */
    public void FxfMyNewsController_selectUserCommentList(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // pageNo is forwarded as given, with no lower bound, so 0 or a negative number reaches the
        // server unchanged.
        mParams.put("pageNo", pageNo);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/selectUserCommentList";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 点赞消息
     */
    public void FxfMyNewsController_selectUserAdmireList(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        // Like lists come from FGroupController, while the other list methods here use
        // FxfMyNewsController or FRealNameNoticeController.
        String url = AllUrl.DEBUG + "/FGroupController/selectUserAdmireList";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 通知消息 userId   String        用户id
     * pageNo  integer  所在页
     */
    public void FxfMyNewsController_selectUserNoticeList(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        // Uses selectNewUserNoticeList on the same controller as the unread query above.
        String url = AllUrl.DEBUG + "/FRealNameNoticeController/selectNewUserNoticeList";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 评论一键已读
     */
    public void FxfMyNewsController_updateUserAllCommentRead(Context context, OkGoCallback okGoCallback) {
        // This and the next three bulk mark-read methods send only userId and differ only in their
        // endpoint path.
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/updateUserAllCommentRead";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 一键通知已读
     */
    public void FxfMyNewsController_updateUserAllNoticeRead(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/updateUserAllNoticeRead";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 一键消息已读
     */
    public void FxfMyNewsController_updateUserAllNewsRead(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/updateUserAllNewsRead";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 一键点赞已读
     */
    public void FxfMyNewsController_updateUserAllAdmireRead(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/updateUserAllAdmireRead";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 单条消息已读
     */
    public void FxfMyNewsController_updateNoneNewsRead(Context context, String newsid, String newsType, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // The message id goes under id and newsType is sent unchanged under type; no mapping of
        // type values happens here.
        mParams.put("id", newsid);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("type", newsType);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/updateNoneNewsRead";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 删除消息 newsid
     */
    public void deleteUserNews(Context context, String newsid, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // Sends the message id as id like updateNoneNewsRead, but without any type field.
        mParams.put("id", newsid);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/deleteUserNews";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 加急已读
     * <p>
     * mailId          String 信件id
     * userId          String userid
     */
    public void FxfMyNewsController_addUrgentGetUserId(Context context, String mailId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("mailId", mailId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/addUrgentGetUserId";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询未回复信详情
     * <p>
     * mailId          String 信件id
     */
    public void FxfMyNewsController_selectMailNoBackDetail(Context context, String mailId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // The only method in this class that sends no userId; the request carries mailId alone.
        mParams.put("mailId", mailId);
        String url = AllUrl.DEBUG + "/FxfMyNewsController/selectMailNoBackDetail";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }
}
