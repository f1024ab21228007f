/*
 * Event object with a type tag and a message; tags, tagsId, getUserId and name are set by no
 * constructor and stay null unless assigned after construction.
 */
package com.obretor.event;

public class WriteLetterEvent {
    public String type;
    public String tags;
    public String tagsId;
    public String getUserId;
    public String name;
    public String msg;

    public WriteLetterEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public WriteLetterEvent(String msg) {
        this.msg = msg;
    }

    public WriteLetterEvent() {
    }
}
