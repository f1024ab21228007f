/*
 * Event object carrying a public, mutable message string.
 */
package com.obretor.event;

/**
 * Posted when the user has become a warm teacher; receivers check msg.
 */
public class BecomeWarmTeacherSuccessEvent {
    public String msg;

    public BecomeWarmTeacherSuccessEvent(String msg) {
        this.msg = msg;
    }
}
