/*
 * Read-only topic entry with an id, a name, a head image and a tip image, all strings that stay
 * null unless populated.
 */
package com.obretor.bean;

public class SteriousCircleTopicBean {

    private String headImg;
    private String id;
    private String name;
    private String tipImg;

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTipImg() {
        return tipImg;
    }
}
