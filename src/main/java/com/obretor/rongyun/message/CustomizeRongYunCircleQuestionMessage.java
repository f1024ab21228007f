/*
 * Message type for a circle question in a group chat. All of the question's data travels inside
 * the parent's one content string, which the sender fills with JSON and the receiver parses.
 * Encoding, decoding and parcelling are inherited, and only the tag name and the CREATOR are its
 * own.
 */
package com.obretor.rongyun.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A circle question posted into its group chat: content is the question's JSON (content, id,
 * asker). Stored and counted toward unread.
 * Coded as the welcome message is, under its own type name.
 */
@MessageTag(value = "circleQuestionMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeRongYunCircleQuestionMessage extends CustomizeRongYunWelcomeMessage {

    /**
     * Rebuilds instances through the Parcel constructor, so a parcelled copy is restored as this
     * type rather than the parent's.
     */
    public static final Creator<CustomizeRongYunCircleQuestionMessage> CREATOR = new Creator<CustomizeRongYunCircleQuestionMessage>() {

        @Override
        public CustomizeRongYunCircleQuestionMessage createFromParcel(Parcel source) {
            return new CustomizeRongYunCircleQuestionMessage(source);
        }

        @Override
        public CustomizeRongYunCircleQuestionMessage[] newArray(int size) {
            return new CustomizeRongYunCircleQuestionMessage[size];
        }
    };

    /**
     * The content is passed on as is, so the caller must already have written the question's JSON
     * into it.
     */
    public CustomizeRongYunCircleQuestionMessage(String content) {
        super(content);
    }

    public CustomizeRongYunCircleQuestionMessage(byte[] data) {
        super(data);
    }

    public CustomizeRongYunCircleQuestionMessage(Parcel in) {
        super(in);
    }
}
