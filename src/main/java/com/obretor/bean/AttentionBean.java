/*
 * Mutable holder for a head image, nickname and userid. Each has a getter and a setter, so a
 * caller can fill or edit an entry field by field.
 */
package com.obretor.bean;

public class AttentionBean {

    private String headImg;
    private String nickName;
    private String userid;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
