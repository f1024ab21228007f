/*
 * Holds a type and a message, both set by the constructor and publicly reassignable.
 */
package com.obretor.bean;

public class ComprehensiveSearchEvent {

    public String type;
    public String msg;

    public ComprehensiveSearchEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
