/*
 * Serializable tag with an id, a title, two background images, an integer isAtten flag and a
 * public sayNum.
 */
package com.obretor.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    /**
     * Public with no accessor, unlike the other fields. Only id and title have setters, so the
     * images and isAtten keep whatever values they were first given.
     */
    public String sayNum;
    private String backAttenImg;
    private String backImg;
    private String id;
    private int isAtten;
    private String title;

    public String getBackAttenImg() {
        return backAttenImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAtten() {
        return isAtten;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
