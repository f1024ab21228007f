/*
 * Sends POST requests for counselor recommendations, label tips, note templates, mail details,
 * unread counts, mail lists and push settings through one lazily created singleton. Each request
 * method replaces mParams with a new HttpParams and fills it from its arguments, the logged-in
 * user's id or the stored device token. It passes these with AllUrl.DEBUG plus a fixed path and
 * the caller's OkGoCallback to OkGoHelper.requestPost. Nothing is returned; responses reach the
 * caller only through that callback.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model2029Version {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static Model2029Version model2029Version;
    /**
     * Reassigned at the start of every request, so keys from one call never carry over to the
     * next.
     */
    private HttpParams mParams;

    public static Model2029Version getInstance() {
        if (model2029Version == null) {
            synchronized (Model2029Version.class) {
                if (model2029Version == null) {
                    model2029Version = new Model2029Version();
                }
            }
        }
        return model2029Version;
    }

	//推荐的咨询师
	public void recommend_counselor(Context mContext, int pageNo, String lableIds, OkGoCallback callback) {
		// No user id is sent; results depend only on the label ids and page.
		mParams = new HttpParams();
		mParams.put("lableIds", lableIds);
		mParams.put("pageNo", pageNo);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_mail_new/recommend_counselor", mParams, callback);
	}
	
	//标签的提示信息
	public void lable_tips(Context mContext, String lableIds, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("lableIds", lableIds);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_mail_new/lable_tips", mParams, callback);
	}
	
	//笔记、日志、问卷、情绪日记模板接口
	public void notepaper_list(Context mContext, OkGoCallback callback) {
		mParams = new HttpParams();
		// The empty parameter set is still new, so no earlier keys are sent.
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_mail_new/notepaper_list", mParams, callback);
	}
	
	//纸飞机详情
	public void mailDetail(Context mContext, String mailId, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		// The mail id goes under the key id, next to the logged-in user's userId.
		mParams.put("id", mailId);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_mail_new/noReContentMailDetail", mParams, callback);
	}
	
	//更新用户token
	public void updateUserDeviceToken(Context mContext, OkGoCallback callback) {
		mParams = new HttpParams();
		// Only the stored push token is sent, with no user id, unlike
		// Model2025Version.updateUserToken, which adds userId and phoneType.
		mParams.put("deviceToken", MyTools.getSharePreStr(mContext, "USER_DATE_TOKEN", "deviceToken"));
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/updateUserDeviceToken", mParams, callback);
	}
	
	//同学录界面基础信息
	public void selectOwnInfo(Context mContext, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectOwnInfo", mParams, callback);
	}
	
	//获取扔瓶子红色消息加急未读消息（和自己的所有未读消息）
	public void selectUrgentMailCount(Context mContext, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		// This count posts to FMailOptimizeController, not to FMeowController like
		// selectOwnMailNewsCount.
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMailOptimizeController/selectUrgentTurnMailCount", mParams, callback);
	}
	
	//获取未读消息
	public void selectOwnMailNewsCount(Context mContext, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectOwnMailNewsCount", mParams, callback);
	}
	
	//申请信件列表
	public void selectApplyMailList(Context mContext, String type, int pageNo, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		mParams.put("type", type);
		mParams.put("pageNo", pageNo);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectApplyMailList", mParams, callback);
	}
	
	//他的同学录按tab显示相应标识的邮件
	public void selectTaGoodFriendList(Context mContext, String type, String taUserId, int pageNo, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		// taUserId comes from the caller and is sent next to userId, which is the logged-in user.
		mParams.put("taUserId", taUserId);
		mParams.put("type", type);
		mParams.put("pageNo", pageNo);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectTaGoodFriendList", mParams, callback);
	}
	
	//个人中心来往信件
	public void selectCorrespondenceMail(Context mContext, String userId, String type, String getUserId, 
		String mailSee, String sendState, int pageNo, OkGoCallback callback) {
		mParams = new HttpParams();
		// The logged-in user's id goes under loginUserId while userId comes from the caller, so
		// the two may differ.
		mParams.put("loginUserId", YeWuBaseUtil.getInstance().getUserInfo().id);
		mParams.put("userId", userId);
		mParams.put("getUserId", getUserId);
		mParams.put("mailSee", mailSee);
		mParams.put("sendState", sendState);
		mParams.put("type", type);
		mParams.put("pageNo", pageNo);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectCorrespondenceMail", mParams, callback);
	}
	
	//获取投递的信件邮件
	public void selectUserMailBox(Context mContext, String type, int pageNo, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		mParams.put("type", type);
		// Only type send adds state=throw: send with page 2 posts userId, type=send, state=throw,
		// pageNo=2, while any other type, null included, omits state.
		if ("send".equals(type)) {
			mParams.put("state", "throw");
		}
		mParams.put("pageNo", pageNo);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectUserMailBox", mParams, callback);
	}

	//应用内通知设置（用户）
	public void selectUserPushSet(Context mContext, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectUserPushSet", mParams, callback);
	}

	//应用内通知设置（更新）
	public void updateUserPushSet(Context mContext, String mail, String privateChat, String groupChat,
			String urgentMail, String noDisturb, String allNewsNum, OkGoCallback callback) {
		// All six settings are passed through as strings without checks; allNewsNum is put before
		// noDisturb, unlike the parameter order.
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		mParams.put("mail", mail);
		mParams.put("privateChat", privateChat);
		mParams.put("groupChat", groupChat);
		mParams.put("urgentMail", urgentMail);
		mParams.put("allNewsNum", allNewsNum);
		mParams.put("noDisturb", noDisturb);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/updateUserPushSet", mParams, callback);
	}
}
