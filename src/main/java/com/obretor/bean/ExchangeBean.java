/*
 * Holds one item with beans, creation date, id, images, name, num and price, all as read-only
 * strings.
 */
package com.obretor.bean;

public class ExchangeBean {

    private String beans;
    private String createDate;
    private String id;
    private String imgs;
    private String name;
    /**
     * num and price arrive as text, so arithmetic needs parsing first; for example, num "2" and
     * price "5" multiply to 10 only after both are parsed.
     */
    private String num;
    private String price;

    public String getBeans() {
        return beans;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
