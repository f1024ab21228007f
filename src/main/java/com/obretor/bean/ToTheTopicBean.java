/*
 * One topic entry with an id, content, image, an askTime, a dms value and a qReads count, all
 * stored as strings.
 */
package com.obretor.bean;

public class ToTheTopicBean {

    private String askTime;
    private String content;
    private String dms;
    private String id;
    private String img;
    private String qReads;

    public String getAskTime() {
        return askTime;
    }

    public String getContent() {
        return content;
    }

    public String getDms() {
        return dms;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * The getter name keeps the field's lowercase q after get, giving getqReads.
     */
    public String getqReads() {
        return qReads;
    }
}
