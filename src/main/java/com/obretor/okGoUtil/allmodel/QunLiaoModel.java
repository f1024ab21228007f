/*
 * A lazily created singleton that sends group-chat, user-info and error-log requests as form POSTs
 * through OkGoHelper to paths under AllUrl.DEBUG, and hands each response to the caller's
 * OkGoCallback. Every method first replaces the shared mParams field with a new HttpParams, fills
 * it, then posts it, so the field only ever holds the parameters of the latest call. Several
 * methods take the user id or parent id from YeWuBaseUtil's current user info instead of from
 * their arguments. upload_error_log also gathers the app version and device build fields, and
 * swallows any exception it meets.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;
import android.os.Build;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class QunLiaoModel {
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static QunLiaoModel instance = null;
    /**
     * Overwritten at the start of every request method, so it never carries parameters from one
     * request into the next.
     */
    private HttpParams mParams;

    public static QunLiaoModel getInstance() {
        // Checks for null once without the lock, then again inside the class lock, so two threads
        // that both see null do not each build an instance.
        if (instance == null) {
            synchronized (QunLiaoModel.class) {
                if (instance == null) {
                    instance = new QunLiaoModel();
                }
            }
        }
        return instance;
    }

    /**
     * 加入群聊
     */
    public void chat_group_join_group(Context mContext, String userId, String type, String groupId, String groupName, OkGoCallback okGoCallback) {
        // The caller picks the action through type; the comment below names "join" and
        // "manager_quit". Only groupName sets this request apart from a bare membership call.
        mParams = new HttpParams();
        mParams.put("userId", userId);
        //群聊id
        mParams.put("groupId", groupId);
        //群聊名称
        mParams.put("groupName", groupName);
        //type 类型：加入：join 退出群聊：manager_quit
        mParams.put("type", type);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/join_group", mParams, okGoCallback);
    }

    /**
     * 取消屏蔽
     */
    public void chat_group_add_deblock(Context mContext, String userId, String groupId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", userId);
        mParams.put("groupId", groupId);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/add_deblock", mParams, okGoCallback);
    }

    /**
     * 父母资料获取
     */
    public void selectUserInfoByParent(Context mContext, String parentId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("parentId", parentId);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/selectUserInfoByParent", mParams, okGoCallback);
    }

    /**
     * 禁言
     */
    public void chat_group_add_gag(Context mContext, String userId, String groupId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", userId);
        mParams.put("groupId", groupId);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/add_gag", mParams, okGoCallback);
    }

    /**
     * 管理员退群
     */
    public void chat_group_quit_group(Context mContext, String userId, String groupId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", userId);
        mParams.put("groupId", groupId);
        // Sends the fixed value "manager_quit", the same one the join_group type comment gives for
        // quitting, but posts it to the quit_group path.
        mParams.put("type", "manager_quit");
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/quit_group", mParams, okGoCallback);
    }

    /**
     * 群公告
     */
    public void chat_group_notice(Context mContext, String groupId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("groupId", groupId);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/notice", mParams, okGoCallback);
    }

    /**
     * 群公告编辑
     */
    public void chat_group_edit_notice(Context mContext, String groupId, String noticeContent, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("groupId", groupId);
        mParams.put("noticeContent", noticeContent);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/edit_notice", mParams, okGoCallback);
    }

    public void chat_group_ext_manager(Context mContext, String groupId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        //群聊id
        mParams.put("groupId", groupId);
        // The userId field carries the logged-in user's parentId, not their id.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().parentId);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/ext_manager", mParams, okGoCallback);
    }

    /**
     * 获取儿童个人信息
     */
    public void fxf_login_get_by_parentId(Context mContext, String parentId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("parentId", parentId);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_login/get_by_parentId", mParams, okGoCallback);
    }

    /**
     * 获取等级图标
     */
    public void user_level_get_lv_icon(Context mContext, String circleId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // The user is always the logged-in user. The caller only chooses the optional circle.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // circleId is sent only when it is non-empty. For example, passing "" or null posts just
        // userId.
        if (!Utils.isNullAndEmpty(circleId)) {
            mParams.put("circleId", circleId);
        }
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FVipController/get_lv_icon", mParams, okGoCallback);
    }

    public void chat_group_record_brisk(Context mContext, String groupId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // Sends both identifiers of the current user, id and parentId, along with the group.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("parentId", YeWuBaseUtil.getInstance().getUserInfo().parentId);
        mParams.put("groupId", groupId);
        //发送请求
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/chat_group/record_brisk", mParams, okGoCallback);
    }

    //上传错误日志
    public void upload_error_log(Context mContext, String errorMsg, OkGoCallback okGoCallback) {
        // These start as null so they exist outside the try. They are only used inside it.
        String phoneModel = null;
        String phoneType = null;
        String phoneSystem = null;
        try {
            // phoneModel becomes "v_" plus the version name, and the put below adds "appVersion_v"
            // in front. A version name of 1.2 is therefore posted as "appVersion_vv_1.2".
            phoneModel = "v_" + MyTools.getVersionName(mContext);
            phoneType = Build.VERSION.RELEASE;
            String brand = Build.BRAND;//手机厂商
            String model = Build.MODEL;//手机型号
            // Joins brand, model and OS release with dashes. For brand B, model M and release 10
            // this gives "B-M-10".
            phoneSystem = brand + "-" + model + "-" + phoneType;
            mParams = new HttpParams();
            mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
            mParams.put("phoneModel", "appVersion_v" + phoneModel);
            //手机系统
            mParams.put("phoneSystem", phoneSystem);
            //异常报错
            mParams.put("errorMsg", errorMsg);
            //表示这个为android
            mParams.put("phoneType", "android");
            //fxf
            mParams.put("type", "fxf");
            //发送请求
            OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/PhoneErrorMsgController/insertPhoneErrorMsg", mParams, okGoCallback);
        } catch (Exception e) {
            // If the exception comes before requestPost (from getVersionName or getUserInfo, for
            // example), no request is sent and the callback receives nothing.
            e.printStackTrace();
        }
    }
}
