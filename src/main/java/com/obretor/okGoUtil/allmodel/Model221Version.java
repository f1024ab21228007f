/*
 * Builds request parameters for the app's circle, question, forward, blacklist, role and station
 * endpoints, and posts each set through OkGoHelper.requestPost. The server's reply goes to the
 * caller's OkGoCallback. Callers get one shared object from getInstance and call one method per
 * request. Each method first replaces the shared mParams with a fresh HttpParams, then fills it
 * and posts it in the same call. Every request except the goods-detail lookup adds the logged-in
 * user's id from YeWuBaseUtil, under "userId", "userBaseId" or "id" depending on the endpoint.
 * Most URLs are a path appended to AllUrl.DEBUG.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model221Version {

    /**
     * Holds the parameter set for the request being built. Every method reassigns it to a new
     * HttpParams before adding entries, so keys from an earlier call are never sent again.
     */
    private HttpParams mParams;

    private static Model221Version instance;

    /**
     * Creates the single shared instance lazily. The null test is repeated inside the class lock,
     * so two callers that both pass the first test still construct only one object.
     */
    public static Model221Version getInstance() {
        if (instance == null) {
            synchronized(Model221Version.class) {
                if (instance == null) {
                    instance = new Model221Version();
                }
            }
        }
        return instance;
    }


    /**
     * The user id is read from YeWuBaseUtil's current user info at call time, as in most methods
     * here. A user must therefore be logged in: if getUserInfo returned null, the field access
     * would throw NullPointerException before any request is made.
     */
    public void recommendationCircle(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/recommendationCircle", mParams, okGoCallback);
    }

    public void joinCircle(Context context, String circleId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("circleId", circleId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/joinCircle", mParams, okGoCallback);
    }

    /**
     * sortType and pageNo are passed through as given, and no page size is sent. Compare
     * circleUserList, which fixes the page size at 20.
     */
    public void circleList(Context context, String sortType, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("sortType", sortType);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/circleList", mParams, okGoCallback);
    }

    /**
     * All four circle fields go out as strings exactly as received, with no emptiness checks, and
     * beans is a string rather than a number.
     */
    public void createCircle(Context context, String circleName, String notice, String backImg, String beans, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("circleName", circleName);
        mParams.put("notice", notice);
        mParams.put("backImg", backImg);
        mParams.put("beans", beans);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/createCircle", mParams, okGoCallback);
    }

    public void myCircle(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/myCircle", mParams, okGoCallback);
    }

    public void updateCircleNews(Context context, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/updateCircleNews", mParams, okGoCallback);
    }

    public void circleDetail(Context context, String circleId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("circleId", circleId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/circleDetail", mParams, okGoCallback);
    }

    /**
     * see is added as a boolean while every other field is a string, so it travels through
     * HttpParams' boolean overload.
     */
    public void shareCircle(Context context, String circleId, String style, String sourceId, String syncLight, String content, boolean see, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("circleId", circleId);
        mParams.put("style", style);
        mParams.put("sourceId", sourceId);
        mParams.put("syncLight", syncLight);
        mParams.put("content", content);
        mParams.put("see", see);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/shareCircle", mParams, okGoCallback);
    }

    public void sendQuestions(Context context, String circleId, String extSee, String content, String img, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("circleId", circleId);
        mParams.put("extSee", extSee);
        mParams.put("content", content);
        mParams.put("img", img);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/sendQuestions", mParams, okGoCallback);
    }

    /**
     * Two user ids travel in this request. The logged-in user goes under userBaseId, and the
     * userId argument goes under userId, together with type exactly as given.
     */
    public void quitCircle(Context context, String circleId, String type, String userId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("circleId", circleId);
        mParams.put("type", type);
        mParams.put("userId", userId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/quitCircle", mParams, okGoCallback);
    }

    public void dismissCircle(Context context, String circleId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/dismissCircle", mParams, okGoCallback);
    }

    /**
     * key becomes the parameter name itself, so each call changes one field. For example, key
     * "notice" with value "hi" sends id, notice=hi and userId.
     */
    public void updateCircle(Context context, String id, String key, String value, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        mParams.put(key, value);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/updateCircle", mParams, okGoCallback);
    }

    public void updateNoticeRead(Context context, String circleId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/updateNoticeRead", mParams, okGoCallback);
    }

    /**
     * The boolean chooses the endpoint rather than a parameter value. true posts to forbiddenWords
     * and false to removeForbiddenWords, each with the same circleId and userId.
     */
    public void forbidden(Context context, String circleId, boolean sureForbiddenWord, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        String url;
        if (sureForbiddenWord) {
            url = "/FCircleHelperController/forbiddenWords";
        } else {
            url = "/FCircleHelperController/removeForbiddenWords";
        }
        OkGoHelper.requestPost(context, AllUrl.DEBUG + url, mParams, okGoCallback);
    }

    /**
     * The page size is fixed at 20 here. name is sent as nickName with no emptiness check, unlike
     * the search branch in myFansListAndSelectUserByName.
     */
    public void circleUserList(Context context, String circleId, String name, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("nickName", name);
        mParams.put("pageNo", pageNo);
        mParams.put("pageSize", 20);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/circleUserList", mParams, okGoCallback);
    }

    /**
     * setManager becomes type "2" when true and "0" when false. The member being changed is the
     * userId argument, and the acting logged-in user goes under userBaseId.
     */
    public void setManger(Context context, String circleId, boolean setManager, String userId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        if (setManager) {
            mParams.put("type", "2");
        } else {
            mParams.put("type", "0");
        }
        mParams.put("userId", userId);
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/setManger", mParams, okGoCallback);
    }

    /**
     * A null or empty search goes to myFansList with no nickName; any other text goes to
     * selectUserByName with that text as nickName. For example, "" posts to myFansList, and "ab"
     * posts to selectUserByName with nickName=ab. circleId, pageNo and userId are sent in both
     * cases.
     */
    public void myFansListAndSelectUserByName(Context context, String circleId, String search, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        String url;
        if (Utils.isNullAndEmpty(search)) {
            url = "/FCircleHelperController/myFansList";
        } else {
            url = "/FCircleHelperController/selectUserByName";
            mParams.put("nickName", search);
        }
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + url, mParams, okGoCallback);
    }

    /**
     * fanIds is sent as a single string under toUserIds, and type under allChoose. Both pass
     * through unchanged.
     */
    public void inviteFans(Context context, String circleId, String fanIds, String type, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("toUserIds", fanIds);
        mParams.put("allChoose", type);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/inviteFans", mParams, okGoCallback);
    }

    public void questionDetail(Context context, String questionId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("questionId", questionId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/questionDetail", mParams, okGoCallback);
    }

    public void deleteQuestion(Context context, String questionId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("questionId", questionId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/deleteQuestion", mParams, okGoCallback);
    }

    /**
     * Unlike questionDetail and deleteQuestion, this request also carries circleId alongside
     * questionId.
     */
    public void lookQuestion(Context context, String questionId, String circleId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("questionId", questionId);
        mParams.put("circleId", circleId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/lookQuestion", mParams, okGoCallback);
    }

    public void insertGood(Context context, String questionId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("questionId", questionId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/insertGood", mParams, okGoCallback);
    }

    /**
     * Several names change on the way out: videoUrl is sent as url and videoLength as duration.
     * syncLight is always "0" here, whatever the caller passes elsewhere.
     */
    public void answerQuestion(Context context, String circleId, String content, String img, String videoUrl, String videoLength, String questionId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("content", content);
        mParams.put("url", videoUrl);
        mParams.put("img", img);
        mParams.put("duration", videoLength);
        mParams.put("questionId", questionId);
        mParams.put("syncLight", "0");
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/answerQuestion", mParams, okGoCallback);
    }

    /**
     * Sends the same three parameters as ownQuestionList; only the endpoint path differs.
     */
    public void questionAnswerList(Context context, String circleId, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/questionAnswerList", mParams, okGoCallback);
    }

    public void ownQuestionList(Context context, String circleId, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/ownQuestionList", mParams, okGoCallback);
    }

    public void insertChat(Context context, String circleId, String content, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("content", content);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/insertChat", mParams, okGoCallback);
    }

    public void getExtJoin(Context context, String circleId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/getExtJoin", mParams, okGoCallback);
    }

    /**
     * Posts to the home-page controller rather than the circle controller. The fields from
     * forwardImg to tagId are always sent, with see as a boolean. The sync and circle fields
     * depend on the branch below.
     */
    public void insertForward(Context context, String forwardImg, String sourceId, String reportTitle, String content, String type, String uId, String uName, String title, boolean see, String voiceSrc, String voiceLength, String tag, String tagId, String syncCircle, String syncLight, String circleId, String circleStyle, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("forwardImg", forwardImg);
        mParams.put("sourceId", sourceId);
        mParams.put("reportTitle", reportTitle);
        mParams.put("content", content);
        mParams.put("type", type);
        mParams.put("uId", uId);
        mParams.put("uName", uName);
        mParams.put("title", title);
        mParams.put("see", see);
        mParams.put("voiceSrc", voiceSrc);
        mParams.put("voiceLength", voiceLength);
        mParams.put("tag", tag);
        mParams.put("tagId", tagId);
        // circleStyle only selects a branch, and its own value is never sent. When it is empty,
        // the post carries syncCircle. Otherwise it is marked as a circle forward with
        // circleForward "1" plus syncLight and circleId.
        if (Utils.isNullAndEmpty(circleStyle)) {
            mParams.put("syncCircle", syncCircle);
        } else {
            mParams.put("circleForward", "1");
            mParams.put("syncLight", syncLight);
            mParams.put("circleId", circleId);
        }
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FxfHomePageController/insertForward", mParams, okGoCallback);
    }

    /**
     * Uses the home-page controller path even though it takes a circleId.
     */
    public void selectQuestionById(Context context, String circleId, String questionId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("circleId", circleId);
        mParams.put("questionId", questionId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FxfHomePageController/selectQuestionById", mParams, okGoCallback);
    }

    /**
     * The only request here without a user id; it sends goodsId alone. Like selectRole, it posts
     * to a complete AllUrl constant instead of a path appended to AllUrl.DEBUG.
     */
    public void viewBeanGoodsDetail(Context context, String goodsId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("goodsId", goodsId);
        OkGoHelper.requestPost(context, AllUrl.CHECK_GOODS_DETILS, mParams, okGoCallback);
    }

    /**
     * The logged-in user goes under userId, and the userId argument, the other user, goes under
     * uId.
     */
    public void addBlacklist(Context context, String userId, String type, String state, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("uId", userId);
        mParams.put("type", type);
        // state is sent only when it is not null or empty, so the endpoint must accept a request
        // without it.
        if (!Utils.isNullAndEmpty(state)) {
            mParams.put("state", state);
        }
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FxfHomePageController/addBlacklist", mParams, okGoCallback);
    }

    /**
     * Posts to the complete AllUrl.USER_SELECT_ROLE address. nickname, headImg and role are always
     * sent as given.
     */
    public void selectRole(Context context, String nickname, String headImg, String sex, String role, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        // This endpoint takes the logged-in user under "id", not "userId".
        mParams.put("id", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("nickname", nickname);
        mParams.put("headImg", headImg);
        mParams.put("role", role);
        // sex is left out entirely when it is null or empty.
        if (!Utils.isNullAndEmpty(sex)) {
            mParams.put("sex", sex);
        }
        OkGoHelper.requestPost(context, AllUrl.USER_SELECT_ROLE, mParams, okGoCallback);
    }

    public void selectUserTalk(Context context, String sourceId, String getUserId, String goodsId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("sourceId", sourceId);
        mParams.put("getUserId", getUserId);
        mParams.put("goodsId", goodsId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FxfHomePageController/selectUserTalk", mParams, okGoCallback);
    }

    /**
     * The only DEBUG path here outside the FCircleHelperController and FxfHomePageController,
     * under /fxf_station. It sends userId and pageNo.
     */
    public void getMyCollectStation(Context context, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/fxf_station/getMyCollectStation", mParams, okGoCallback);
    }
}
