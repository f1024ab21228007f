/*
 * Builds form parameters for a set of POST endpoints and sends each request through
 * OkGoHelper.requestPost, with the caller's OkGoCallback passed along to receive the response.
 * Callers reach one lazily created shared instance through getInstance. Each request method
 * replaces the shared mParams field with a new HttpParams, fills in its keys and posts it to a
 * path appended to AllUrl.DEBUG. Most methods also add the current user's id, read from
 * YeWuBaseUtil at the moment of the call. Those methods need the stored user info to be present
 * first.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class Model2033Version {

    /**
     * Holds only the parameters of the latest request. Every method assigns a fresh HttpParams
     * here before filling it, so keys from an earlier call, such as notIdIds or state, never carry
     * over into the next request.
     */
    private HttpParams mParams;
    /**
     * The one shared instance. It stays null until the first getInstance call creates it.
     */
    private static Model2033Version model2033Version;

    /**
     * Returns the shared instance, creating it on first use. The outer null check skips locking
     * once the instance exists.
     */
    public static Model2033Version getInstance() {
        if (model2033Version == null) {
            synchronized (Model2033Version.class) {
                // Checked again under the class lock, so a thread that waited on the lock sees the
                // object built by the thread ahead of it and does not build a second one.
                if (model2033Version == null) {
                    model2033Version = new Model2033Version();
                }
            }
        }
        return model2033Version;
    }

    /**
     * Sends all ten caller values plus the current user's id to the save_reward path. The values
     * go in without checks, so null or empty strings pass straight into HttpParams. extSee is put
     * as a boolean rather than a string.
     */
    public void save_reward(Context context,
                            String type,
                            String content,
                            String rewardBeans,
                            String tags,
                            String url,
                            boolean extSee,
                            String bgkImg,
                            String videoTime,
                            String syncBright,
                            String syncCircle,
                            OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("type", type);
        mParams.put("content", content);
        mParams.put("rewardBeans", rewardBeans);
        mParams.put("tags", tags);
        mParams.put("url", url);
        mParams.put("extSee", extSee);
        mParams.put("bgkImg", bgkImg);
        mParams.put("videoTime", videoTime);
        mParams.put("syncBright", syncBright);
        mParams.put("syncCircle", syncCircle);
        // getUserInfo() is dereferenced directly, so it must return an object before this runs or
        // the call throws. The id is read now, not cached, so it follows whichever user is stored
        // at call time.
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        // The URL is the AllUrl.DEBUG base followed by the path, for example base +
        // "/chaos_reward/save_reward". This pattern repeats in every method.
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/save_reward", mParams, callback);
    }

    /**
     * Posts the comment id together with the current user's id.
     */
    public void delete_comment(Context context, String id, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("id", id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/delete_comment", mParams, callback);
    }

    /**
     * Sends the same two keys as getUserAnswer, userId and questionId, but to the
     * selectQuestionById path.
     */
    public void selectQuestionById(Context context, String questionId, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("questionId", questionId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FxfHomePageController/selectQuestionById", mParams, callback);
    }

    /**
     * Same shape as delete_comment; only the path differs.
     */
    public void delete_reward(Context context, String id, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("id", id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/delete_reward", mParams, callback);
    }

    public void viewMyBeans(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        // The current user's id goes under the key userBaseId here, not userId.
        mParams.put("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/fxf_beans/viewMyBeans", mParams, callback);
    }

    public void selectNewUser(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectNewUser", mParams, callback);
    }

    /**
     * Posts an empty parameter set. No user id is read, so this works without stored user info.
     */
    public void selectBannerAd(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectBannerAd", mParams, callback);
    }

    /**
     * Sends only the banner id, with no user id.
     */
    public void updateBannerAdNum(Context context, String id, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/updateBannerAdNum", mParams, callback);
    }

    public void un_read_message(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/un_read_message", mParams, callback);
    }

    public void bkg_img_list(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/bkg_img_list", mParams, callback);
    }

    /**
     * The two on_read overloads post to different paths. The one with rewardId and type goes to
     * "/chaos_reward/one_read". The one without them goes to "/chaos_reward/on_read". The argument
     * count therefore picks the endpoint.
     */
    public void on_read(Context context, String rewardId, String type, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("rewardId", rewardId);
        mParams.put("type", type);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/one_read", mParams, callback);
    }

    /**
     * Sends only the current user's id, to "/chaos_reward/on_read".
     */
    public void on_read(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/on_read", mParams, callback);
    }

    public void get_reward_beans(Context context, String rewardId, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("rewardId", rewardId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/get_reward_beans", mParams, callback);
    }

    /**
     * my_comment, my_ass and my_reward share this shape: pageNo plus the current user's id. pageNo
     * goes in as given, with no range check.
     */
    public void my_comment(Context context, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/my_comment", mParams, callback);
    }

    public void my_ass(Context context, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/my_ass", mParams, callback);
    }

    public void my_reward(Context context, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/my_reward", mParams, callback);
    }

    /**
     * Fixes state to "1" and sends no user id. It posts to the same reward_list path as
     * reward_list below, which sends notIdIds instead of state.
     */
    public void reward_list_state(Context context, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("state", "1");
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/reward_list", mParams, callback);
    }

    /**
     * userId comes from the caller rather than YeWuBaseUtil, so the caller chooses which id the
     * ranking request carries.
     */
    public void spend_rank_list(Context context, String type, String userId, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("type", type);
        mParams.put("pageNo", pageNo);
        mParams.put("userId", userId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/spend_rank_list", mParams, callback);
    }

    /**
     * Same keys as spend_rank_list, including the caller-supplied userId; only the path differs.
     */
    public void hunter_rank_list(Context context, String type, String userId, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("type", type);
        mParams.put("userId", userId);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/hunter_rank_list", mParams, callback);
    }

    /**
     * Fixes state to "1" and sourceType to "reward", so every comment sent this way is tied to the
     * item named by sourceId under the reward source type.
     */
    public void save_comment(Context context,
                             String sourceId,
                             String img,
                             String content,
                             boolean extSee,
                             OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("content", content);
        mParams.put("img", img);
        mParams.put("state", "1");
        mParams.put("sourceId", sourceId);
        mParams.put("sourceType", "reward");
        mParams.put("extSee", extSee);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/save_comment", mParams, callback);
    }

    /**
     * Sends the reward id, the accepted comment's id and its author's id (fromUserId), along with
     * the current user's id.
     */
    public void accept_comment(Context context, String id, String acceptCommentId, String fromUserId, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        mParams.put("acceptCommentId", acceptCommentId);
        mParams.put("fromUserId", fromUserId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/accept_comment", mParams, callback);
    }

    /**
     * Sends the comment and the reward it belongs to, plus the current user's id.
     */
    public void comment_praise(Context context, String rewardId, String commentId, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("commentId", commentId);
        mParams.put("rewardId", rewardId);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/comment_praise", mParams, callback);
    }

    /**
     * Despite the comment_list name, this posts to "/FCircleHelperController/selectAllSchoolPing",
     * not to a chaos_reward path. It pages with pageNo and filters by id and answerId.
     */
    public void comment_list(Context context, String id, String answerId, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("id", id);
        mParams.put("answerId", answerId);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FCircleHelperController/selectAllSchoolPing", mParams, callback);
    }

    /**
     * beans is passed as a string, unchanged, with no numeric check here.
     */
    public void reward_ass(Context context, String rewardId, String beans, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("rewardId", rewardId);
        mParams.put("beans", beans);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/reward_ass", mParams, callback);
    }

    /**
     * The current user's id goes under fromUserId here, not userId.
     */
    public void reward_detail(Context context, String id, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        mParams.put("fromUserId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/reward_detail", mParams, callback);
    }

    /**
     * Posts pageNo and notIdIds, with no user id. It shares its path with reward_list_state, which
     * sends state instead of notIdIds.
     */
    public void reward_list(Context context, int pageNo, String notIdIds, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("pageNo", pageNo);
        mParams.put("notIdIds", notIdIds);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/chaos_reward/reward_list", mParams, callback);
    }

    /**
     * getUserId is the other user, supplied by the caller, and userId is the current user. Both go
     * in the same request with sourceId and sourceType.
     */
    public void selectUserTalk(Context context,
                               String sourceId,
                               String getUserId,
                               String sourceType, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("sourceId", sourceId);
        mParams.put("getUserId", getUserId);
        mParams.put("sourceType", sourceType);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectUserTalk", mParams, callback);
    }

    /**
     * styleType is fixed to "circle_user". The target user, type and page come from the caller,
     * and the current user's id is added.
     */
    public void queryHelperDynamic(Context context, String getUserId, String type, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("getUserId", getUserId);
        mParams.put("type", type);
        mParams.put("pageNo", pageNo);
        mParams.put("styleType", "circle_user");
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/queryHelperDynamic", mParams, callback);
    }

    /**
     * Posts the search text and page with the current user's id.
     */
    public void selectRewardList(Context context, String search, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("search", search);
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectRewardList", mParams, callback);
    }

    /**
     * Like selectRewardList, but adds oneTime and posts to the ColumnModifyController path.
     */
    public void selectBrightListBySearch(Context context, String search, String oneTime, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("search", search);
        mParams.put("oneTime", oneTime);
        mParams.put("pageNo", pageNo);
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/ColumnModifyController/selectBrightListBySearch", mParams, callback);
    }

    /**
     * Sends only the search text, with no page and no user id.
     */
    public void selectComprehensiveSearch(Context context, String search, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("search", search);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectComprehensiveSearch", mParams, callback);
    }

    /**
     * Posts only the current user's id.
     */
    public void selectRecommendHelperAndTest(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectRecommendHelperAndTest", mParams, callback);
    }

    public void selectUserOwnTagLog(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectUserOwnTagLog", mParams, callback);
    }

    /**
     * Same keys as selectQuestionById, posted to the getUserAnswer path instead.
     */
    public void getUserAnswer(Context context, String questionId, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("questionId", questionId);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FxfHomePageController/getUserAnswer", mParams, callback);
    }

    /**
     * Pages through entries for one tag name, sending the current user's id with the tag and page.
     */
    public void selectTagLogByTagName(Context context, String tagName, int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("tagName", tagName);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectTagLogByTagName", mParams, callback);
    }

    /**
     * Sends the tag name with the current user's id to the insert path.
     */
    public void insertUserOwnTagLog(Context context, String tagName, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("tagName", tagName);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/insertUserOwnTagLog", mParams, callback);
    }

    /**
     * Posts only the current user's id to the hot-tag path.
     */
    public void selectFiveHomeHotTagList(Context context, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FBrightController/selectFiveHomeHotTagList", mParams, callback);
    }

    /**
     * Sends all five string filters as given, with pageNo and the current user's id, to the
     * selectBrightList_v2_7_0 path.
     */
    public void selectBrightList(Context context,
                                 String oneTime,
                                 String itemNum,
                                 String tagName,
                                 String type,
                                 String circleId,
                                 int pageNo, OkGoCallback callback) {
        mParams = new HttpParams();
        mParams.put("userId", YeWuBaseUtil.getInstance().getUserInfo().id);
        mParams.put("oneTime", oneTime);
        mParams.put("itemNum", itemNum);
        mParams.put("tagName", tagName);
        mParams.put("type", type);
        mParams.put("circleId", circleId);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(context, AllUrl.DEBUG + "/FAdController/selectBrightList_v2_7_0", mParams, callback);
    }


}
