/*
 * Defines a counted, persisted chat message type tagged "whereTypeMessage". It carries a title,
 * content, image URL, type and source id, plus an optional extra string, user info, mention info
 * and burn-after-read settings. encode() writes these to UTF-8 JSON and the byte[] constructor
 * parses them back. writeToParcel and the Parcel constructor move the same data in a fixed order
 * that starts with extra, unlike the welcome message. The five text fields are public and are read
 * and written directly, without getters.
 */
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
 * The flags ask the SDK to count this message and to store it under the tag value.
 */
@MessageTag(value = "whereTypeMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeRongYunWhereTypeMessage extends MessageContent {

    /**
     * Delegates to the Parcel constructor, whose read order must mirror writeToParcel.
     */
    public static final Creator<CustomizeRongYunWhereTypeMessage> CREATOR = new Creator<CustomizeRongYunWhereTypeMessage>() {
        @Override
        public CustomizeRongYunWhereTypeMessage createFromParcel(Parcel source) {
            return new CustomizeRongYunWhereTypeMessage(source);
        }

        @Override
        public CustomizeRongYunWhereTypeMessage[] newArray(int size) {
            return new CustomizeRongYunWhereTypeMessage[size];
        }
    };
    public String content;
    public String imageUrl;
    /**
     * 消息的携带数据
     */
    private String extra;
    public String type;
    public String sourceId;
    public String title;

    /**
     * Argument order differs from field order: new CustomizeRongYunWhereTypeMessage("A", "B", "C",
     * "D", "E") gives title A, content B, imageUrl C, type D and sourceId E.
     */
    public CustomizeRongYunWhereTypeMessage(String title, String content, String imageUrl, String type, String sourceId) {
        this.content = content;
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
        this.sourceId = sourceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // These five fields are written with no empty check, unlike extra; Android's
            // JSONObject.put removes the key for a null value, so null fields are simply missing
            // from the JSON.
            jsonObject.put("content", content);
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("type", type);
            jsonObject.put("sourceId", sourceId);
            jsonObject.put("title", title);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }

            // An empty or null extra is left out, so decoding leaves extra null.
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObject.put("extra", getExtra());
            }

            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }

            // Burn settings are always written, so a decoded message always has them set
            // explicitly.
            jsonObject.put("isBurnAfterRead", isDestruct());
            jsonObject.put("burnDuration", getDestructTime());
        } catch (JSONException e) {
            // A JSON error is only logged, and the bytes contain the keys added before it.
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public CustomizeRongYunWhereTypeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            // Every key is optional; a missing key leaves its field null, or false and 0 for the
            // burn settings.
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));
            if (jsonObject.has("imageUrl"))
                imageUrl = jsonObject.optString("imageUrl");
            if (jsonObject.has("type"))
                type = jsonObject.optString("type");
            if (jsonObject.has("sourceId"))
                sourceId = jsonObject.optString("sourceId");
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            // A "user" or "mentionedInfo" value that is not a JSON object makes getJSONObject
            // throw, which ends parsing at that point.
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));

            if (jsonObject.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));

            if (jsonObject.has("isBurnAfterRead"))
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));

            if (jsonObject.has("burnDuration"))
                setDestructTime(jsonObject.getLong("burnDuration"));


        } catch (JSONException e) {
            // Parse errors are logged only; fields read before the failing key are kept.
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: extra, the five text fields, user,
     * mentions, destruct flag, destruct time.
     */
    public CustomizeRongYunWhereTypeMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        content = ParcelUtils.readFromParcel(in);
        imageUrl = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readFromParcel(in);
        sourceId = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        int i = ParcelUtils.readIntFromParcel(in);
        // Only 1 means true, so any other int clears the destruct flag.
        if (i == 1)
            setDestruct(true);
        else
            setDestruct(false);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, sourceId);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // The destruct flag is stored as 1 or 0 because the Parcel constructor reads it back as an
        // int.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }
}
