package com.obretor.rongyun.message;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A circle's notice posted into its group chat: content is the notice text. Stored and counted
 * toward unread.
 */
@MessageTag(value = "circleNoticeMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeRongYunCircleNoticeMessage extends MessageContent {

    /**
     * Rebuilds instances through the Parcel constructor. That constructor must read fields in the
     * same order that writeToParcel writes them.
     */
    public static final Creator<CustomizeRongYunCircleNoticeMessage> CREATOR = new Creator<CustomizeRongYunCircleNoticeMessage>() {

        @Override
        public CustomizeRongYunCircleNoticeMessage createFromParcel(Parcel source) {
            return new CustomizeRongYunCircleNoticeMessage(source);
        }

        @Override
        public CustomizeRongYunCircleNoticeMessage[] newArray(int size) {
            return new CustomizeRongYunCircleNoticeMessage[size];
        }
    };
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 构造函数
     *
     * @param content 文字消息
     */
    public CustomizeRongYunCircleNoticeMessage(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (!TextUtils.isEmpty(getContent()))
                jsonObject.putOpt("content", getContent());
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            jsonObject.put("isBurnAfterRead", isDestruct());
            jsonObject.put("burnDuration", getDestructTime());
        } catch (JSONException e) {
            // A JSONException here is only logged. The keys added before the failure are still
            // encoded below.
            Log.e("JSONException", e.getMessage());
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the null return below is
            // reached only if that fails.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Decodes what encode produces. A key that is absent leaves its field at its default (null,
     * false or 0).
     */
    public CustomizeRongYunCircleNoticeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // has() is checked first because optString returns "" for a missing key. This way an
            // absent value stays null.
            if (jsonObject.has("content"))
                setContent(jsonObject.optString("content"));
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObject
                        .getJSONObject("mentionedInfo")));
            if (jsonObject.has("isBurnAfterRead")) {
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            }
            if (jsonObject.has("burnDuration")) {
                setDestructTime(jsonObject.getLong("burnDuration"));
            }
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The boolean is written as an int. The Parcel constructor treats only 1 as true.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    /**
     * Reads in exactly the order writeToParcel writes: content, user, mentioned info, burn
     * flag, burn time.
     */
    public CustomizeRongYunCircleNoticeMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        int i = ParcelUtils.readIntFromParcel(in);
        if (i == 1)
            setDestruct(true);
        else
            setDestruct(false);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }
}
