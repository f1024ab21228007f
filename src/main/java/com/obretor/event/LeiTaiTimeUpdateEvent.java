/*
 * Carries a type tag and a long time value as one event object.
 */
package com.obretor.event;

public class LeiTaiTimeUpdateEvent {
    public String type;
    public long time;

    public LeiTaiTimeUpdateEvent( String type,long time) {
        this.type = type;
        this.time = time;
    }
}
