/*
 * One entry with a beans amount kept as a string, an integer extBeans and price, an id and an
 * image. select is the only field with a setter, so it is the one value that can change on an
 * existing instance.
 */
package com.obretor.bean;

public class RechangeBeans {

    private String beans;
    private int extBeans;
    private String id;
    private String img;
    private int price;
    private boolean select;

    public String getBeans() {
        return beans;
    }

    public int getExtBeans() {
        return extBeans;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
