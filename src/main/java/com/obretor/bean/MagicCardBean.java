/*
 * Read-only record of a card with front and back images, content, type and an int num that reads 0
 * when unset.
 */
package com.obretor.bean;

public class MagicCardBean {

    private String backImg;
    private String content;
    private String img;
    private int num;
    private String type;

    public String getBackImg() {
        return backImg;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }

    public String getType() {
        return type;
    }
}
