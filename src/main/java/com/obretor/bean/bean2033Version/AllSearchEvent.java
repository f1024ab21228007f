/*
 * Message pair of a type string and a text, set once through the constructor.
 */
package com.obretor.bean.bean2033Version;

public class AllSearchEvent {

    public AllSearchEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }
    public String type;
    public String msg;

}
