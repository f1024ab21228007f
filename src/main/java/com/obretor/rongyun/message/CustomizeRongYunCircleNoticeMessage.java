/*
 * Message type for a circle notice shown in a group chat. It reuses the parent class's single
 * content string and its encode, decode and Parcel handling unchanged. The tag name is its own, so
 * it is sent, stored and counted as a separate type. The CREATOR keeps parcelled copies as this
 * type.
 */
package com.obretor.rongyun.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A circle's notice posted into its group chat: content is the notice text. Stored and counted
 * toward unread.
 * Coded as the welcome message is, under its own type name.
 */
@MessageTag(value = "circleNoticeMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeRongYunCircleNoticeMessage extends CustomizeRongYunWelcomeMessage {

    /**
     * Rebuilds instances through the Parcel constructor, so a parcelled copy is restored as this
     * type rather than the parent's.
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

    public CustomizeRongYunCircleNoticeMessage(String content) {
        super(content);
    }

    /**
     * The received bytes are decoded by the parent, so the notice text comes back in the same
     * content field it was sent in.
     */
    public CustomizeRongYunCircleNoticeMessage(byte[] data) {
        super(data);
    }

    public CustomizeRongYunCircleNoticeMessage(Parcel in) {
        super(in);
    }
}
