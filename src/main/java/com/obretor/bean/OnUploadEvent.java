/*
 * Carries an event's type and message text, plus a list of TagBean entries when the three-argument
 * constructor is used.
 */
package com.obretor.bean;

import java.util.List;

public class OnUploadEvent {

     public String type;
     public String msg;
     public List<TagBean> mTagBeanList;

    /**
     * Leaves mTagBeanList null; readers must check before iterating.
     */
    public OnUploadEvent(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public OnUploadEvent(String type, String msg, List<TagBean> mTagBeanList) {
        this.type = type;
        this.mTagBeanList = mTagBeanList;
        this.msg = msg;
    }
}
