/*
 * Wraps arena, prize, warm-mail, blessing, line-generator, bean-history and group-member requests
 * as POST calls. Each method rebuilds the shared mParams, fills its fields, joins a path onto
 * AllUrl.DEBUG and posts with OkGoHelper.requestPost, leaving any reply to okGoCallback. The
 * current user is identified three ways: userId for arena and warm-mail calls, userBaseId for the
 * bean records and userParentId for selectDogChatContent. selectNewYearBless and user_list send no
 * user field.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model2016Version {

    private static Model2016Version instance;

    private HttpParams mParams;

    /**
     * Double-checked creation: the second null test inside the class lock keeps two racing threads
     * from each building an object.
     */
    public static Model2016Version getInstance() {
        if (instance == null) {
            synchronized (Model2016Version.class) {
                if (instance == null) {
                    instance = new Model2016Version();
                }
            }
        }
        return instance;
    }

    /**
     * 查询擂台列表
     *
     */
    public void arena_list(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/rank_arena/arena_list";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 去领取奖励
     *
     */
    public void new_take_prize(Context context, String rankArenaId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("rankArenaId", rankArenaId);
        String url = AllUrl.DEBUG + "/rank_arena/new_take_prize";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 领取暖心信
     *
     */
    public void selectWarmMailList(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // pageNo is forwarded without a bounds check.
        mParams.put("pageNo", pageNo);
        String url = AllUrl.DEBUG + "/Fxf_Mail_box/selectWarmMailList";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 邮站选队、投票
     *
     */
    public void new_station_team(Context context, String rankArenaId, String supportParty, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // Team choice and voting go through this one call; supportParty is passed through
        // unchanged.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("rankArenaId", rankArenaId);
        mParams.put("supportParty", supportParty);
        String url = AllUrl.DEBUG + "/rank_arena/new_station_team";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 新年祝福语
     *
     */
    public void selectNewYearBless(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // Posts an empty HttpParams, so the request carries no form fields.
        String url = AllUrl.DEBUG + "/Fxf_Mail_box/selectNewYearBless";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 汪队台词生成器
     *
     */
    public void selectDogChatContent(Context context, String dogParentId, String content, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // The profile's parentId is sent, not its id.
        mParams.put("userParentId", YeWuBaseUtil.getInstance().getUserInfo().parentId);
        mParams.put("dogParentId", dogParentId);
        mParams.put("content", content);
        String url = AllUrl.DEBUG + "/Fxf_Mail_box/selectDogChatContent";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询我的豆子明细
     *
     */
    public void viewMyBeansList(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // Both bean-record methods use the key userBaseId rather than userId.
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        String url = AllUrl.DEBUG + "/fxf_beans/viewMyBeansList";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询豆子充值记录
     *
     */
    public void viewMyBeanCz(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        String url = AllUrl.DEBUG + "/fxf_beans/viewMyBeanCz";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 批量查询群内用户(返回UserId等)
     *
     */
    public void user_list(Context context, String groupId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // Only groupId is sent; the current user is not included.
        mParams.put("groupId", groupId);
        String url = AllUrl.DEBUG + "/chat_group/user_list";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }
}
