/*
 * Pairs a type tag with a message string as one event object.
 */
package com.obretor.event;

public class YeWuBaseEvent {
    public String type;
    public String msg;

    public YeWuBaseEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
