/*
 * Holds one entry of a watch list as five strings, each readable and writable through paired
 * accessors. Nothing validates or converts the values, so any string, including null, is stored as
 * given.
 */
package com.obretor.bean;

public class WatchListBean {

    /**
     * All fields start as null until a setter runs.
     */
    private String attens;
    private String headImg;
    private String nickname;
    private String userAttentionId;
    private String userId;

    public String getAttens() {
        return attens;
    }

    public void setAttens(String attens) {
        this.attens = attens;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserAttentionId() {
        return userAttentionId;
    }

    public void setUserAttentionId(String userAttentionId) {
        this.userAttentionId = userAttentionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
