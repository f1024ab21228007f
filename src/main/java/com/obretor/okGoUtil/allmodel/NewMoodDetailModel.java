/*
 * Wraps the mood-record endpoints, along with an answer-praise toggle and an information list. The
 * mood-record calls delete, fetch, list, edit emotions, save diary text, pick node options and
 * claim a beans award. Every method builds a new HttpParams into the shared mParams and posts it
 * with OkGoHelper.requestPost. The outcome reaches the caller's OkGoCallback, and nothing is
 * returned. Most user ids here come from the caller; YeWuBaseUtil is read only for the nickname in
 * mood_record_selectUserMoodRecord. URLs are AllUrl.DEBUG plus a path, except the information
 * list, which uses its own AllUrl constant.
 */
package com.obretor.okGoUtil.allmodel;

import android.content.Context;

import com.obretor.contants.AllUrl;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.model.HttpParams;

public class NewMoodDetailModel {
    /**
     * Reassigned at the start of every request method, so it only holds the parameters of the
     * latest call.
     */
    private HttpParams mParams;

    // 单例模式
    private static NewMoodDetailModel instance;

    /**
     * Double-checked locking: after the first call the lock is skipped, and the inner null test
     * keeps two racing threads from creating two objects.
     */
    public static NewMoodDetailModel getInstance() {
        if (instance == null) {
            synchronized (NewMoodDetailModel.class) {
                if (instance == null) {
                    instance = new NewMoodDetailModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends only the record id.
     */
    public void mood_record_deleteUserMoodRecord(Context mContext, String recordId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("recordId", recordId);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/deleteUserMoodRecord", mParams, okGoCallback);
    }

    /**
     * Both userId and optionId come from the caller, not from YeWuBaseUtil.
     */
    public void mood_record_getBeansAward(Context mContext, String userId, String optionId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", userId);
        mParams.put("optionId", optionId);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/getBeansAward", mParams, okGoCallback);
    }

    /**
     * The user-info nickName goes under userName, not an id.
     */
    public void mood_record_selectUserMoodRecord(Context mContext, String recordId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("recordId", recordId);
        mParams.put("userName", YeWuBaseUtil.getInstance().getUserInfo().nickName);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/selectUserMoodRecord", mParams, okGoCallback);
    }

    /**
     * Pages through the given user's records by pageNo.
     */
    public void mood_record_selectUserMoodRecordList(Context mContext, String userId, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", userId);
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/selectUserMoodRecordList", mParams, okGoCallback);
    }

    /**
     * The revised rate is passed as a String, with the record id and emotion name.
     */
    public void mood_record_addReviseEmotion(Context mContext, String id, String reviseEmotionName, String reviseEmotionRate, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        mParams.put("reviseEmotionName", reviseEmotionName);
        mParams.put("reviseEmotionRate", reviseEmotionRate);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/addReviseEmotion", mParams, okGoCallback);
    }

    /**
     * Sends the record id with the appended emotion name and its code.
     */
    public void mood_record_addViceEmotion(Context mContext, String id, String appendEmotionName, String emotionCode, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        mParams.put("appendEmotionName", appendEmotionName);
        mParams.put("emotionCode", emotionCode);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/addViceEmotion", mParams, okGoCallback);
    }

    /**
     * The record id is always sent, but at most one of the two text fields.
     */
    public void mood_record_saveMoodRecord(Context mContext, String id, String moodEvent, String moodDiary, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("id", id);
        // The else-if makes moodEvent win. If both are non-empty according to
        // Utils.isNullAndEmpty, only moodEvent is sent. If both are empty, only id is sent. For
        // example, moodEvent "" with a non-empty moodDiary sends id and moodDiary.
        if (!Utils.isNullAndEmpty(moodEvent)) {
            mParams.put("moodEvent", moodEvent);
        } else if (!Utils.isNullAndEmpty(moodDiary)) {
            mParams.put("moodDiary", moodDiary);
        }
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/saveMoodRecord", mParams, okGoCallback);
    }

    /**
     * Takes the caller's userId, title and rate; no record id is sent with it.
     */
    public void mood_record_addMainEmotion(Context mContext, String userId, String moodTitle, String emotionRate, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("userId", userId);
        mParams.put("moodTitle", moodTitle);
        mParams.put("emotionRate", emotionRate);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/addMainEmotion", mParams, okGoCallback);
    }

    /**
     * Sends only the record id.
     */
    public void mood_record_queryEmotionList(Context mContext, String recordId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("recordId", recordId);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/queryEmotionList", mParams, okGoCallback);
    }

    /**
     * All eight values are put as given, with no empty checks, unlike mood_record_saveMoodRecord.
     */
    public void mood_record_selectUserNodeOption(Context mContext, String nextNodeId, String userName,
                                                 String recordId, String optionId, String businessType,
                                                 String sourceId, String type, String userId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("nextNodeId", nextNodeId);
        mParams.put("userName", userName);
        mParams.put("recordId", recordId);
        mParams.put("optionId", optionId);
        mParams.put("businessType", businessType);
        mParams.put("sourceId", sourceId);
        mParams.put("type", type);
        mParams.put("userId", userId);
        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/mood_record/selectUserNodeOption", mParams, okGoCallback);
    }

    /**
     * Both the answer id and the user id come from the caller.
     */
    public void fxf_question_praise_answer_or_no(Context mContext, String userId, String answerId, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("answerId", answerId);
        mParams.put("userId", userId);

        OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/fxf_question/praise_answer_or_no", mParams, okGoCallback);
    }

    /**
     * Posts to the full AllUrl.GET_INFOMATION_MATION_LIST constant rather than AllUrl.DEBUG plus a
     * path, so its host follows that constant alone.
     */
    public void GET_INFOMATION_MATION_LIST(Context mContext, int pageNo, OkGoCallback okGoCallback) {
        mParams = new HttpParams();
        mParams.put("pageNo", pageNo);
        OkGoHelper.requestPost(mContext, AllUrl.GET_INFOMATION_MATION_LIST, mParams, okGoCallback);

    }
}
