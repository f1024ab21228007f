/*
 * Mutable entry with bean cost, image, name, a select flag and an id. id has a setter but no
 * getter.
 */
package com.obretor.bean;

public class GiftBeans {

    private String beans;
    private String img;
    private String name;
    /**
     * select starts false and changes through setSelect, so a list that allows one choice must
     * clear the previous entry itself.
     */
    private boolean select;
    private String id;

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setId(String id) {
        this.id = id;
    }
}
