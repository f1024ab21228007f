/*
 * Holds a circle's id, name and headImg strings, read-only through getters.
 */
package com.obretor.bean;

public class AllCircleBean {

    private String headImg;
    private String id;
    private String name;

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
