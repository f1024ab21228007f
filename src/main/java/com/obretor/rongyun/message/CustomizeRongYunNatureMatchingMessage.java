/*
 * Chat message type that carries twelve text fields, plus the sender info, mention info and
 * burn-after-read settings from the base message. encode writes them as one UTF-8 JSON object, and
 * the byte[] constructor reads that object back key by key. writeToParcel and the Parcel
 * constructor move the same values in a fixed order. The JSON key names and the parcel order are
 * the format, so adding a field means changing encode, decode, writeToParcel and the Parcel
 * constructor together.
 */
package com.obretor.rongyun.message;

import android.os.Parcel;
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
 * The card two matched users get: both sides' pictures, head images and names, the match
 * percentage, the text, and optionally a test (title, summary, image, test id). The sender's side is
 * "left". Stored and counted toward unread.
 */
@MessageTag(value = "natureMatchingMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeRongYunNatureMatchingMessage extends MessageContent {

    /**
     * Rebuilds instances through the Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Creator<CustomizeRongYunNatureMatchingMessage> CREATOR = new Creator<CustomizeRongYunNatureMatchingMessage>() {
        @Override
        public CustomizeRongYunNatureMatchingMessage createFromParcel(Parcel source) {
            return new CustomizeRongYunNatureMatchingMessage(source);
        }

        @Override
        public CustomizeRongYunNatureMatchingMessage[] newArray(int size) {
            return new CustomizeRongYunNatureMatchingMessage[size];
        }
    };
    /**
     * Every field is text, the match percentage included, and any of them may be null.
     */
    public String content;
    public String leftImg;
    public String rightImg;
    public String percentage;
    public String leftClvImg;
    public String rightClvImg;
    public String leftName;
    public String rightName;
    public String title;
    public String summary;
    public String testImg;
    public String sclId;

    /**
     * The parameters follow the match record: the user's picture, the matched user's picture, the
     * match, the two head images, the two names, then the test's title, summary, image and id.
     */
    public CustomizeRongYunNatureMatchingMessage(String content, String leftImg, String rightImg, String percentage,
                                                 String leftClvImg, String rightClvImg, String leftName, String rightName,
                                                 String title, String summary, String testImg, String sclId) {
        this.content = content;
        this.leftImg = leftImg;
        this.rightImg = rightImg;
        this.percentage = percentage;
        this.leftClvImg = leftClvImg;
        this.rightClvImg = rightClvImg;
        this.leftName = leftName;
        this.rightName = rightName;
        this.title = title;
        this.summary = summary;
        this.testImg = testImg;
        this.sclId = sclId;
    }

    @Override
    public byte[] encode() {
        // A JSONException here is only logged, and the object built so far is still sent, so later
        // keys can be missing.
        JSONObject jsonObject = new JSONObject();
        try {
            // put with a null value leaves the key out, so a null field stays null after decoding.
            jsonObject.put("content", content);
            jsonObject.put("leftImg", leftImg);
            jsonObject.put("rightImg", rightImg);
            jsonObject.put("percentage", percentage);
            jsonObject.put("leftClvImg", leftClvImg);
            jsonObject.put("rightClvImg", rightClvImg);
            jsonObject.put("leftName", leftName);
            jsonObject.put("rightName", rightName);
            jsonObject.put("title", title);
            jsonObject.put("summary", summary);
            jsonObject.put("testImg", testImg);
            jsonObject.put("sclId", sclId);
            // Sender and mention info go in as nested objects, and only when present, so the
            // decoder's has checks skip them otherwise.
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
            // The burn-after-read flag and its duration are always written, so a decoded copy gets
            // them even when they are false or 0.
            jsonObject.put("isBurnAfterRead", isDestruct());
            jsonObject.put("burnDuration", getDestructTime());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // UTF-8 is what the byte[] constructor reads back, so both sides must keep the same
            // charset.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes what encode produces. Any key that is absent leaves its field as null, false or 0.
     */
    public CustomizeRongYunNatureMatchingMessage(byte[] data) {
        // The bytes are read as UTF-8 to match encode.
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            // Fields are filled in order, and a failure on one key stops the rest. For example, a
            // "user" value that is not an object throws at getJSONObject, so the mention and burn
            // keys after it stay unset while the text fields already read keep their values.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            if (jsonObject.has("leftImg"))
                leftImg = jsonObject.optString("leftImg");
            if (jsonObject.has("rightImg"))
                rightImg = jsonObject.optString("rightImg");
            if (jsonObject.has("percentage"))
                percentage = jsonObject.optString("percentage");
            if (jsonObject.has("leftClvImg"))
                leftClvImg = jsonObject.optString("leftClvImg");
            if (jsonObject.has("rightClvImg"))
                rightClvImg = jsonObject.optString("rightClvImg");
            if (jsonObject.has("leftName"))
                leftName = jsonObject.optString("leftName");
            if (jsonObject.has("rightName"))
                rightName = jsonObject.optString("rightName");
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("summary"))
                summary = jsonObject.optString("summary");
            if (jsonObject.has("testImg"))
                testImg = jsonObject.optString("testImg");
            if (jsonObject.has("sclId"))
                sclId = jsonObject.optString("sclId");
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            if (jsonObject.has("isBurnAfterRead"))
                setDestruct(jsonObject.getBoolean("isBurnAfterRead"));
            if (jsonObject.has("burnDuration"))
                setDestructTime(jsonObject.getLong("burnDuration"));
        } catch (JSONException e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public CustomizeRongYunNatureMatchingMessage(Parcel in) {
        // Each ParcelUtils read must pair with the writeToParcel call at the same place. A swap or
        // an extra field shifts every value after it.
        content = ParcelUtils.readFromParcel(in);
        leftImg = ParcelUtils.readFromParcel(in);
        rightImg = ParcelUtils.readFromParcel(in);
        percentage = ParcelUtils.readFromParcel(in);
        leftClvImg = ParcelUtils.readFromParcel(in);
        rightClvImg = ParcelUtils.readFromParcel(in);
        leftName = ParcelUtils.readFromParcel(in);
        rightName = ParcelUtils.readFromParcel(in);
        title = ParcelUtils.readFromParcel(in);
        summary = ParcelUtils.readFromParcel(in);
        testImg = ParcelUtils.readFromParcel(in);
        sclId = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        // The flag travels as 1 or 0. Any other number reads as false.
        int i = ParcelUtils.readIntFromParcel(in);
        if (i == 1)
            setDestruct(true);
        else
            setDestruct(false);
        setDestructTime(ParcelUtils.readLongFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, leftImg);
        ParcelUtils.writeToParcel(dest, rightImg);
        ParcelUtils.writeToParcel(dest, percentage);
        ParcelUtils.writeToParcel(dest, leftClvImg);
        ParcelUtils.writeToParcel(dest, rightClvImg);
        ParcelUtils.writeToParcel(dest, leftName);
        ParcelUtils.writeToParcel(dest, rightName);
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, summary);
        ParcelUtils.writeToParcel(dest, testImg);
        ParcelUtils.writeToParcel(dest, sclId);
        // Sender and mention info are written even when null, so the read side always finds their
        // slots in order.
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        // Written as an int because the Parcel constructor reads an int here, not a boolean.
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }
}
