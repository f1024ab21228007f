/*
 * Carries one message count, set at construction but publicly reassignable.
 */
package com.obretor.bean;

public class RongYunMessageEventCount {
    public int count;
    public RongYunMessageEventCount(int count){
       this.count=count;
    }
}
