/*
 * Mutable record of one gift: goods id, name, image, a bean amount as text, a count and a
 * selection flag, each with a getter and a setter.
 */
package com.obretor.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be written to a Java object stream whole, and every field is a
 * String, int or boolean, which all serialize. No serialVersionUID is declared, so the JVM derives
 * one from the class shape, and adding or removing a field changes it.
 */
public class SelectExchangeGiftBean implements Serializable {

    private String bean;
    private int count;
    private String goodsId;
    private String imgurl;
    private String name;
    private boolean select;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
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
}
