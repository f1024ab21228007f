/*
 * Record of a user's id, nickname and head image, plus an int isInvite that is public, so callers
 * can set it directly even though there is no setter.
 */
package com.obretor.bean;

public class LastLoginUserBean {

    public int isInvite;
    private String headImg;
    private String id;
    private String nickName;

    public int getIsInvite() {
        return isInvite;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }
}
