/*
 * Wraps server endpoints for drafts, user dynamics, follows, praise, beans, invitations and info
 * lookup. Each public method builds a new HttpParams and stores it in mParams. It then hands the
 * params, a URL made from AllUrl.DEBUG plus a fixed path, the caller's Context and the
 * OkGoCallback to OkGoHelper.requestPost. Callers reach the methods through the one object from
 * getInstance(), so mParams is shared by every caller. Most methods add the id from YeWuBaseUtil's
 * user info, so that user info must be set before they run. None of them returns anything, leaving
 * the response to the callback passed in.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model2_0_14Version {
    /**
     * Replaced by a fresh HttpParams at the start of every request method, so keys from one call
     * never carry into the next; afterwards it only points at the last set built.
     */
    private HttpParams mParams;

    // 单例模式
    private static Model2_0_14Version instance;

    /**
     * Lazily creates the single instance with double-checked locking. The outer null test skips
     * the lock once the object exists, and the inner test under the class lock stops two threads
     * that both saw null from each constructing one.
     */
    public static Model2_0_14Version getInstance() {
        if (instance == null) {
            synchronized (Model2_0_14Version.class) {
                if (instance == null) {
                    instance = new Model2_0_14Version();
                }
            }
        }
        return instance;
    }

    /**
     * Pairs the user-info id with the page number; for example, pageNo 2 posts userId and pageNo=2
     * to selectInfosDraftList.
     */
    public void selectInfosDraftList(Context mContext, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfColumnController/selectInfosDraftList", mParams, okGoCallback);
    }

    /**
     * Posts only the draft id; no user id is added here.
     */
    public void deleteInfosDraftById(Context mContext, String id, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfColumnController/deleteInfosDraftById", mParams, okGoCallback);
    }

    public void selectUserPower(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("type", "column");
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/ColumnModifyController/selectUserPower", mParams, okGoCallback);
    }

    /**
     * The caller's userId and the YeWuBaseUtil user id travel under separate keys, userId and
     * userBaseId, with styleType fixed to circle_user.
     */
    public void selectUserAllDynamic(Context mContext, String id, String userId, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // When Utils.isNullAndEmpty(id) is true, the id key is left out instead of being sent
        // blank. So for id "" the request carries only userId, pageNo, styleType and userBaseId.
        if (!Utils.isNullAndEmpty(id)) {
            mParams.put("id", id);
        }
        mParams.put("userId", userId);
        mParams.put("pageNo", pageNo);
        mParams.put("styleType", "circle_user");
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/ColumnModifyController/selectUserAllDynamic", mParams, okGoCallback);
    }

    /**
     * Same key split as selectUserAllDynamic: userBaseId comes from YeWuBaseUtil and userId from
     * the caller.
     */
    public void selectUserInfoByUserId(Context mContext, String userId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("userId", userId);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/ColumnModifyController/selectUserInfoByUserId", mParams, okGoCallback);
    }

    /**
     * Sends the user-info id as userId next to the caller's userAttentionId.
     */
    public void attentionUserOrNo(Context mContext, String userAttentionId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("userAttentionId", userAttentionId);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_question/attentionUserOrNo", mParams, okGoCallback);
    }

    public void insertUserDynamicPraise(Context mContext, String coverUserId, String sourceId, String type, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("coverUserId", coverUserId);
        mParams.put("sourceId", sourceId);
        mParams.put("type", type);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfColumnController/insertUserDynamicPraise", mParams, okGoCallback);
    }

    /**
     * Sends an empty parameter set, and the path ends in selectUserMoodRecordCount rather than the
     * method name's RecordNum.
     */
    public void selectUserMoodRecordNum(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfColumnController/selectUserMoodRecordCount", mParams, okGoCallback);
    }

    /**
     * Also sends an empty parameter set, with no user id.
     */
    public void selectSetBeansList(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfColumnController/selectSetBeansList", mParams, okGoCallback);
    }

    /**
     * beans is passed as a String, and style is fixed to floor. The user-info id goes under userId
     * and the caller's getUserId under its own key.
     */
    public void insertSetBeansLog(Context mContext, String beans, String sourceId, String type, String getUserId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("beans", beans);
        mParams.put("getUserId", getUserId);
        mParams.put("sourceId", sourceId);
        mParams.put("type", type);
        mParams.put("style", "floor");
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfColumnController/insertSetBeansLog", mParams, okGoCallback);
    }

    public void share_invite(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_invite/share_invite", mParams, okGoCallback);
    }

    /**
     * type is fixed to take, alongside the user-info id and the caller's code.
     */
    public void import_code(Context mContext, String code, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("code", code);
        mParams.put("type", "take");
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_invite/import_code", mParams, okGoCallback);
    }

    public void selectInfosById(Context mContext, String id, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("id", id);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfColumnController/selectInfosById", mParams, okGoCallback);
    }

    /**
     * Unlike most methods here, the user id comes from the caller and not from YeWuBaseUtil, so
     * any given id can be checked.
     */
    public void isHelper(Context mContext, String userId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", userId);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_back_mail/isHelper", mParams, okGoCallback);
    }
}
