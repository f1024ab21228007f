/*
 * Pairs a type string with a message string; both are public and can be reassigned after
 * construction.
 */
package com.obretor.bean;

public class ChangLianJieEvent {
    public String type;
    public String msg;
    public ChangLianJieEvent(String type,String msg){
        this.type=type;
        this.msg=msg;
    }
}
