/*
 * Mutable record of a head image, an id and a name. All are strings with a getter and a setter
 * each, so entries can be built or edited field by field.
 */
package com.obretor.bean;

public class HomeSortCircles {

    private String headImg;
    private String id;
    private String name;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
