/*
 * One stamp option with an id, an image and a beans amount as text. select is the only mutable
 * field: it is false by default and is changed through setSelect.
 */
package com.obretor.bean;

public class StampBean {

    private String beans;
    private String id;
    private String img;
    private boolean select;

    public String getBeans() {
        return beans;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
