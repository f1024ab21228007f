/*
 * Pairs a type tag with a message string as one event object.
 */
package com.obretor.event;

public class RongYunOnSendMessageEvent {
    public String type;
    public String msg;

    public RongYunOnSendMessageEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
