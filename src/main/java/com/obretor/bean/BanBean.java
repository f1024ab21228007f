/*
 * Holds a head image and a nickname, both read-only from outside the class.
 */
package com.obretor.bean;

public class BanBean {

    private String headImg;
    private String nickName;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }
}
