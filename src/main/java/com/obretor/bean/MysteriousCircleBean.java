/*
 * Holds one circle with an id, name, description, head image and topics, all text with getters
 * only and null unless set reflectively.
 */
package com.obretor.bean;

public class MysteriousCircleBean {

    private String description;
    private String headImg;
    private String id;
    private String name;
    private String topics;

    public String getDescription() {
        return description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTopics() {
        return topics;
    }
}
