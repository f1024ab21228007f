/*
 * Posts profile and matching requests: birthday, role and sex, a life-code calculation, match
 * information, bean balance and head image. Each method rebuilds the shared mParams with the
 * current user's id from YeWuBaseUtil, adds any arguments, appends a path to AllUrl.DEBUG and
 * calls OkGoHelper.requestPost, with any result arriving through okGoCallback. No method checks
 * whether that id is present.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model2023Version {

    private static Model2023Version instance;

    private HttpParams mParams;

    /**
     * The second null test under the class lock keeps racing first calls from constructing two
     * objects.
     */
    public static Model2023Version getInstance() {
        if (instance == null) {
            synchronized (Model2023Version.class) {
                if (instance == null) {
                    instance = new Model2023Version();
                }
            }
        }
        return instance;
    }

    /**
     * 查询最新生日
     */
    public void selectUserExtBirthday(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FMatchingController/selectUserExtBirthday";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 更新生日、性别和角色
     */
    public void updateUserBirthDayAndSex(Context context, String role, String birthday, String sex, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // role, birthday and sex are forwarded as the caller passes them; no format or value is
        // checked here.
        mParams.put("role", role);
        mParams.put("birthday", birthday);
        mParams.put("sex", sex);
        String url = AllUrl.DEBUG + "/FMatchingController/updateUserBirthDayAndSex";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 计算大衍数:
     */
    public void selectUserLifeCode(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FMatchingController/selectUserLifeCode";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询匹配信息，性格测试匹配时带上sclId
     */
    public void selectUserMatchimgInfo(Context context, String proxyType, String sclId, OkGoCallback okGoCallback) {
        // Left unassigned here because both branches below set it before requestPost uses it.
        String url;
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // Only the exact "testNatureMatch" adds sclId and posts to
        // PrivateChatController/selectUserTestMatchimg; any other proxyType, including null, posts
        // to FMatchingController/selectUserMatchimgInfo and sclId is ignored. For
        // ("testNatureMatch", "7") the form is userId plus sclId=7.
        if ("testNatureMatch".equals(proxyType)) {
            mParams.put("sclId", sclId);
            url = AllUrl.DEBUG + "/PrivateChatController/selectUserTestMatchimg";
        } else {
            url = AllUrl.DEBUG + "/FMatchingController/selectUserMatchimgInfo";
        }
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询我的余额:
     */
    public void selectUserBeans(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FMatchingController/selectUserBeans";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * 查询最新头像
     */
    public void selectUserHeadUrl(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url = AllUrl.DEBUG + "/FMatchingController/selectUserHeadUrl";
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

}
