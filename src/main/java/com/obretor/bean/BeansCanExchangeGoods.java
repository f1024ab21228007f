/*
 * Holds one item with bean cost, images, name, id, content, freight and price. beans, imgs and
 * name are public and also have accessors, and id has both a getter and a setter. content, freight
 * and price have setters only, so outside code can set them but never read them back.
 */
package com.obretor.bean;

public class BeansCanExchangeGoods {

    public String beans;
    public String imgs;
    public String name;
    private String id;
    private String content;
    private String freight;
    private String price;

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
