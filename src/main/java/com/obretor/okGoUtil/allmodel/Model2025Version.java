/*
 * Builds and sends POST requests for helper lists, searches, labels, likes, work lists and the
 * version check through one lazily created singleton. Each request method replaces mParams with a
 * fresh HttpParams and fills it from its arguments, the current user's id or the stored device
 * token. It then passes the params, the caller's OkGoCallback and AllUrl.DEBUG plus a fixed path
 * to OkGoHelper.requestPost, so results reach the caller only through that callback. Methods that
 * read the user id need YeWuBaseUtil's user info set first.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model2025Version {

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static Model2025Version model2025Version;
    /**
     * Holds only the latest request's parameters; each request method reassigns it before filling,
     * so no key from an earlier call is sent again.
     */
    private HttpParams mParams;

    public static Model2025Version getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops a second
        // thread that also passed the outer check from creating another one.
        if (model2025Version == null) {
            synchronized (Model2025Version.class) {
                if (model2025Version == null) {
                    model2025Version = new Model2025Version();
                }
            }
        }
        return model2025Version;
    }

	//纷享排行榜列表
    public void selectRecommendHelperList(Context mContext, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        // If getUserInfo() returns null, reading .id here throws a NullPointerException before any
        // request is made.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FHelperController/selectUserAttentionList", mParams, callback);
    }

	//版本更新数据
    public void check_update(Context mContext, OkGoCallback callback) {
        mParams = new HttpParams();
        // This request sends no user data; type is fixed to the literal info.
        mParams.put("type", "info");
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/app_version/check_update", mParams, callback);
    }
	
	//更新推送token
    public void updateUserToken(Context mContext, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("phoneType", "fxf_android_app");
        // The push token is read from the USER_DATE_TOKEN preferences under key deviceToken, and
        // whatever MyTools returns is sent unchecked.
        mParams.put("deviceToken", MyTools.getSharePreStr(mContext, "USER_DATE_TOKEN", "deviceToken"));
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_back_mail/updateUserToken", mParams, callback);
    }
	
	//三种角色判断（新用户没填资料或新用户上传资料）
	public void selectUserRole(Context mContext, OkGoCallback callback) {
        mParams = new HttpParams();
        // This endpoint takes the user id under userBaseId rather than userId.
        mParams.put("userBaseId",  YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("phoneType", "fxf_android_app");
        // versionType is fixed to 1, and phoneType and deviceToken match updateUserToken, so this
        // call also carries the current push token.
        mParams.put("versionType",  "1");
		mParams.put("deviceToken",  MyTools.getSharePreStr(mContext, "USER_DATE_TOKEN", "deviceToken"));
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_back_mail/selectUserRole", mParams, callback);
    }
	
	//测试、同学录搜索用户
	public void selectUserInfo(Context mContext, String nickname, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        // No user id is sent: the search depends only on nickname and page.
        mParams.put("nickname", nickname);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FHelperController/selectUserInfo", mParams, callback);
    }
	
	//分享美文、美文合集、书单、课程测试数据
	public void selectHelperList(Context mContext, String lable, String nickname, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("lable", lable);
        mParams.put("nickname", nickname);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FHelperController/selectHelperList", mParams, callback);
    }
	
	//分享美文标签
	public void selectHelperLabelList(Context mContext, OkGoCallback callback) {
        mParams = new HttpParams();
        // The empty HttpParams is still created so the previous request's keys are not reused.
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FHelperController/selectHelperLabelList", mParams, callback);
    }
	
	//帮手界面点赞
	public void insertUserGood(Context mContext, String mailId, String getUserId, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("mailId", mailId);
		// getUserId comes from the caller and is sent next to userId, which is always the
		// logged-in user.
		mParams.put("getUserId", getUserId);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FHelperController/insertUserGood", mParams, callback);
    }
	
	//猫头鹰下选择标签、发特殊标签信（纸飞机、扔瓶子、三叶草、小窝）
	public void queryProHelperList(Context mContext, String mailId, String lable, String nickname, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("lable", lable);
        mParams.put("nickname", nickname);
        mParams.put("pageNo", pageNo);
		mParams.put("mailId", mailId);
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // Unlike the other helper lists this posts to FMailOptimizeController and adds mailId.
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMailOptimizeController/selectProHelperList", mParams, callback);
    }
	
	//选择写信人标签
	public void selectAllHelperLable(Context mContext, OkGoCallback callback) {
        mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FHelperController/selectAllHelperLable", mParams, callback);
    }
	
	//保存（新增）标签
	public void updateHelperLable(Context mContext, String lableIds, String lable, String color, OkGoCallback callback) {
        mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // lableIds, lable and color go through unchanged; any joining of several ids into one
        // string is up to the caller.
        mParams.put("lableIds", lableIds);
		mParams.put("lable", lable);
		mParams.put("color", color);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FHelperController/updateHelperLable", mParams, callback);
    }
	
	//获取投递的纸飞机等未读数量
	public void selectThrowMailCount(Context mContext, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // Same endpoint and same single userId field as Model2029Version.selectOwnMailNewsCount.
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FMeowController/selectOwnMailNewsCount", mParams, callback);
    }
	
	//作品界面数据
	public void selectTestListByType(Context mContext, String type, String categoryOrInterest, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
		// The key for categoryOrInterest depends on type: major with 12 sends type=major,
		// categoryId=12, while any other type, null included, sends interestType=12 instead.
		if ("major".equals(type)) {
			mParams.put("type", type);
			mParams.put("categoryId", categoryOrInterest);
		} else {
			mParams.put("type", type);
			mParams.put("interestType", categoryOrInterest);
		}
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectTestListByType", mParams, callback);
    }
	
	//搜索
	public void selectTestListByType(Context mContext, String searchName, int pageNo, OkGoCallback callback) {
        // Same endpoint as the typed list, but it sends searchName instead of the type and
        // category fields.
        mParams = new HttpParams();
		mParams.put("searchName", searchName);
		mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectTestListByType", mParams, callback);
    }
	
	//热门搜索
	public void selectHotTestSearchLog(Context mContext, OkGoCallback callback) {
        mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectHotTestSearchLog", mParams, callback);
    }
	
	// 评分推荐作品
	public void selectRecommendTest(Context mContext, String pageNo, String testId, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		// type is always ping.
		mParams.put("pageNo", pageNo);
		mParams.put("testId", testId);
		mParams.put("type", "ping");
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectRecommendTest", mParams, callback);
	}

	// 同学录或分享美文搜索界面
	public void selectSclCategoryList(Context mContext, String type, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("type", type);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectSclCategoryList", mParams, callback);
	}

	// 同学录专业推荐列表
	public void selectAllRecommendTest(Context mContext, OkGoCallback callback) {
		mParams = new HttpParams();
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectAllRecommendTest", mParams, callback);
	}
    
	// 作品界面：最近学习
	public void selectUserTestLog(Context mContext, int pageNo, OkGoCallback callback) {
		mParams = new HttpParams();
		mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
		mParams.put("pageNo", pageNo);
		OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectUserTestLog", mParams, callback);
	}
}
