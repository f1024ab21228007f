/*
 * Wraps server calls for user levels and gifts, sign-in, address entry, robot greetings,
 * card-share rewards, rules and real-name checks. Each method replaces the shared mParams with a
 * new HttpParams and fills it from its arguments. In most cases it also adds the id held in
 * YeWuBaseUtil's user info. It then posts the params to AllUrl.DEBUG plus a fixed path through
 * OkGoHelper.requestPost. The single object from getInstance() serves every caller, and the
 * methods return nothing, leaving the response to the OkGoCallback passed in.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class MyGradeModel {
    /**
     * Overwritten at the start of each request method, so parameters never leak between calls; it
     * only ever points at the last set built.
     */
    private HttpParams mParams;

    // 单例模式
    private static MyGradeModel instance;

    /**
     * Double-checked locking: the outer null test avoids taking the class lock after creation, and
     * the inner test makes sure only one thread constructs the object.
     */
    public static MyGradeModel getInstance() {
        if (instance == null) {
            synchronized (MyGradeModel.class) {
                if (instance == null) {
                    instance = new MyGradeModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends just the user-info id as userId.
     */
    public void user_level_level_list(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/user_level/level_list", mParams, okGoCallback);
    }

    /**
     * configureId and lv are strings passed through unchanged together with the user-info id.
     */
    public void user_level_gain_gifts(Context mContext, String configureId, String lv, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("configureId", configureId);
        mParams.put("lv", lv);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/user_level/gain_gifts", mParams, okGoCallback);
    }

    /**
     * Sends only the four address fields and no user id, so nothing in these params identifies the
     * user.
     */
    public void FxfMyNewsController_addUserMap(Context mContext, String addressName, String cellphone, String region, String address, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("addressName", addressName);
        mParams.put("region", region);
        mParams.put("cellphone", cellphone);
        mParams.put("address", address);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfMyNewsController/addUserMap", mParams, okGoCallback);
    }

    /**
     * Sends the user-info id as userId.
     */
    public void FxfMyNewsController_selectRandRobotGreet(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfMyNewsController/selectRandRobotGreet", mParams, okGoCallback);
    }

    /**
     * Despite the FxfMyNewsController prefix in the name, this posts to the
     * FCircleHelperController/selectSignImg path.
     */
    public void FxfMyNewsController_selectSignImgByUser(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FCircleHelperController/selectSignImg", mParams, okGoCallback);
    }

    /**
     * type is passed through as given with the user-info id.
     */
    public void FxfMyNewsController_userSignIn(Context mContext, String type, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("type", type);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfMyNewsController/userSignIn", mParams, okGoCallback);
    }

    /**
     * Pairs the caller's mailId with the user-info id under userId.
     */
    public void FxfMyNewsController_addUrgentGetUserId(Context mContext, String mailId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("mailId", mailId);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfMyNewsController/addUrgentGetUserId", mParams, okGoCallback);
    }

    public void FxfMyNewsController_selectUserIsClick(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfMyNewsController/selectUserIsClick", mParams, okGoCallback);
    }

    /**
     * Uses the key userBaseId rather than userId for the same user-info id.
     */
    public void user_level_makeup_exam(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/user_level/makeup_exam", mParams, okGoCallback);
    }

    /**
     * type is passed through as given with the user-info id under userId.
     */
    public void FxfMyNewsController_clickCardShareGetBeans(Context mContext, String type, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("type", type);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfMyNewsController/clickCardShareGetBeans", mParams, okGoCallback);
    }

    /**
     * Also keyed userBaseId, with state fixed to invite, and posted to the FAdController path
     * rather than FxfMyNewsController.
     */
    public void FxfMyNewsController_getMyRule(Context mContext, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("state", "invite");
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FAdController/getMyRule", mParams, okGoCallback);
    }

    /**
     * Sends the role name, id number and both card image values exactly as given, with no checks
     * in this method, plus the user-info id.
     */
    public void realNameAuthentication(Context mContext, String userRoleName, String idNumber, String frontCardImg, String backCardImg, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("userRoleName", userRoleName);
        mParams.put("idNumber", idNumber);
        mParams.put("frontCardImg", frontCardImg);
        mParams.put("backCardImg", backCardImg);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/realNameAuthentication", mParams, okGoCallback);
    }

    /**
     * No user id is sent here: only the image URL and type.
     */
    public void selectIdCordPictrueInfo(Context mContext, String type, String imgUrl, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("imgUrl", imgUrl);
        mParams.put("type", type);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FNewTestController/selectIdCordPictrueInfo", mParams, okGoCallback);
    }
}
