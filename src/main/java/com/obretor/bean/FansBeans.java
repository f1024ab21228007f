/*
 * Records attens, creation date, head image, nickname, user id and userAttentionId, all as
 * strings. Most fields have a getter and a setter. createDate has only a getter and
 * userAttentionId only a setter, so outside code can store userAttentionId but not read it back.
 */
package com.obretor.bean;

public class FansBeans {

    private String attens;
    private String createDate;
    private String headImg;
    private String nickname;
    private String userId;
    private String userAttentionId;

    public String getAttens() {
        return attens;
    }

    /**
     * attens can be overwritten, so a caller can update an entry in place without rebuilding it.
     */
    public void setAttens(String attens) {
        this.attens = attens;
    }

    public String getCreateDate() {
        return createDate;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserAttentionId(String userAttentionId) {
        this.userAttentionId = userAttentionId;
    }
}
