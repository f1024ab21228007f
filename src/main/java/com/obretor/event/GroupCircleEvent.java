/*
 * Pairs a type tag with a message string in one event object.
 */
package com.obretor.event;

public class GroupCircleEvent {
    public String type;
    public String msg;

    public GroupCircleEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
