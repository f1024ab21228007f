/*
 * Carries a message and optional content; the one-argument constructor leaves content null.
 */
package com.obretor.bean;

public class SendLetterSuccessEvent {
    public String msg;

    public String content;

    public SendLetterSuccessEvent(String msg){
        this.msg=msg;
    }

    public SendLetterSuccessEvent(String msg,String content){
       this.msg=msg;
       this.content=content;
    }
}
