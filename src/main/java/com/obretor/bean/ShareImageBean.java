/*
 * Pairs an int resource id with a display name, both set by the constructor; there are no setters,
 * so neither changes afterwards.
 */
package com.obretor.bean;

public class ShareImageBean {

    private int imageResId;
    private String name;

    public ShareImageBean(int imageResId, String name) {
        this.imageResId = imageResId;
        this.name = name;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }
}
