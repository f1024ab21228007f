/*
 * One vote entry with the author's id, nickname and avatar, a code, content, a praises count as
 * text and an int userPraises.
 */
package com.obretor.bean;

public class VoteBean {

    private String code;
    private String content;
    private String headImg;
    private String id;
    private String nickname;
    private String praises;
    /**
     * An int that reads 0 when unset, unlike praises, which is a string and reads null.
     */
    private int userPraises;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraises() {
        return praises;
    }

    public int getUserPraises() {
        return userPraises;
    }
}
