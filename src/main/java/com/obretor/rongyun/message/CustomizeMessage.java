/*
 * Message type for stickers from the emoticon panel. It has its own type tag but adds no fields,
 * so the content string is encoded, decoded and parcelled by the parent class. Its constructors
 * mirror the parent's three, text, wire bytes and Parcel, and the CREATOR rebuilds parcelled
 * copies as this type.
 */
package com.obretor.rongyun.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * A sticker sent from the chat's emoticon panel: content is the picture address. Stored and counted
 * toward unread.
 * Coded as the welcome message is, under its own type name.
 */
@MessageTag(value = "customizeMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeMessage extends CustomizeRongYunWelcomeMessage {

    /**
     * Rebuilds instances through the Parcel constructor, so a parcelled copy keeps this type and
     * its tag instead of turning into the parent type.
     */
    public static final Creator<CustomizeMessage> CREATOR = new Creator<CustomizeMessage>() {

        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    public CustomizeMessage(String content) {
        super(content);
    }

    /**
     * Decodes wire bytes through the parent, which must read what the parent's encode wrote.
     */
    public CustomizeMessage(byte[] data) {
        super(data);
    }

    public CustomizeMessage(Parcel in) {
        super(in);
    }
}
