/*
 * Builds and sends POST requests for the circle, group, rank and ad endpoints through one lazily
 * created shared instance. Each method joins a fixed controller path onto AllUrl.DEBUG, swaps a
 * new HttpParams into mParams, fills it and posts it through OkGoHelper.requestPost, leaving the
 * result to the OkGoCallback. Every method except saveAllAnswer sends the current user's id under
 * userId; saveAllAnswer sends it under userBaseId. Two methods pick parameters by branch:
 * insertBatchUserAttention leaves out an empty circle list, and selectReviewsRefresh folds bigType
 * into one of three stateType values.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

/**
 * Singleton of request builders for the circle, group, rank and ad endpoints. Where an argument's
 * name differs from the key it is sent under, the method notes that mapping.
 */
public class Model2130Version {
    private static Model2130Version instance;
    /**
     * Replaced at the start of every request method, so it only holds the last request's
     * parameters.
     */
    private HttpParams mParams;

    /**
     * Double-checked creation: the inner null test under the class lock keeps two racing first
     * callers from building two instances.
     */
    public static Model2130Version getInstance() {
        if (instance == null) {
            synchronized (Model2130Version.class) {
                if (instance == null) {
                    instance = new Model2130Version();
                }
            }
        }
        return instance;
    }

    public void RecommendedConcern(Context context, int page, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FCircleHelperController/RecommendedConcern";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", page);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void insertBatchUserAttention(Context context, String userIds, String circleIds, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/insertBatchUserAttention";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("attenUsers", userIds);
        // circleIds is added only when Utils.isNullAndEmpty returns false for it, so the request
        // can go out with attenUsers alone.
        if(!Utils.isNullAndEmpty(circleIds))
            mParams.put("circleIds", circleIds);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectUserRewardList(Context context, int page, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FRankController/selectUserRewardList";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", page);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    /**
     * All four descriptive strings are posted unchanged, with no conversion or checking of beans.
     */
    public void insertBeanRecord(Context context, String sourceType, String type, String beans, String id, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/insertBeanRecord";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("type", type);
        mParams.put("beans", beans);
        mParams.put("sourceType", sourceType);
        mParams.put("id", id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectSchoolInfos(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/selectSchoolInfos";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectSchoolInformation(Context context, int page, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/selectSchoolInformation";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", page);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectBannerAd(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/selectBannerAd";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // type is always the constant vip, so callers cannot ask for another banner kind through
        // this method.
        mParams.put("type", "vip");
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void invitationList(Context context,String questionId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/invitationList";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("questionId", questionId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectUserIsForbiddenWords(Context context, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/selectUserIsForbiddenWords";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectAnswerById(Context context, String questionId, String answerId, String style,int page, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/selectAnswerById";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("questionId", questionId);
        mParams.put("answerId", answerId);
        mParams.put("style", style);
        mParams.put("pageNo", page);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectAllSchoolPing(Context context, String answerId, String commentId, int page, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/selectAllSchoolPing";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // answerId goes out as id and commentId as answerId.
        mParams.put("id", answerId);
        mParams.put("answerId", commentId);
        mParams.put("pageNo", page);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectReviewsRefresh(Context context, String bigType, String style, String questionId, String answerId, String commentId, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/selectReviewsRefresh";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // For example, bigType "mail" gives stateType mail, "video" gives comment, and any value
        // not listed, including null, gives say.
        if("mail".equals(bigType)){
            mParams.put("stateType", "mail");
        }else if("info".equals(bigType) || "fm".equals(bigType) || "video".equals(bigType) || "test".equals(bigType) || "view".equals(bigType) || "article".equals(bigType) || "reward".equals(bigType)){
            mParams.put("stateType", "comment");
        }else
            mParams.put("stateType", "say");
        // style is sent as state, answerId as id and commentId as backId.
        mParams.put("state", style);
        mParams.put("questionId", questionId);
        mParams.put("id", answerId);
        mParams.put("backId", commentId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void selectBrightList(Context context,String questionId,String circleId, String type, OkGoCallback okGoCallback){
        // The endpoint path has a fixed suffix, so this method always posts to that one path
        // whatever arguments it is given.
        String url = AllUrl.DEBUG + "/FAdController/selectBrightList_v2_7_0";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("circleId", circleId);
        mParams.put("type", type);
        mParams.put("questionId", questionId);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void saveAllAnswer(Context context,String imgs,boolean anonymous,String content, String label,String circleId, String categoryId, String categoryType, String type, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/saveAllAnswer";
        mParams = new HttpParams();
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("img", imgs);
        // The anonymous flag is sent as the boolean value of see.
        mParams.put("see", anonymous);
        mParams.put("content", content);
        mParams.put("doingId", label);
        // Arguments go out under other names: imgs as img, label as doingId, circleId as
        // questionId, categoryId as answerId, categoryType as sourceType and type as stateType.
        mParams.put("questionId", circleId);
        mParams.put("answerId", categoryId);
        mParams.put("sourceType", categoryType);
        mParams.put("stateType", type);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }

    public void deleteCommentAndReply(Context context, String type, String id, OkGoCallback okGoCallback){
        String url = AllUrl.DEBUG + "/FGroupController/delAnswerById";
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // Posts to delAnswerById with only the user id and the target id.
        mParams.put("id", id);
        OkGoHelper.requestPost(context, url, mParams, okGoCallback);
    }
}
