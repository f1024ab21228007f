/*
 * Holds a contact's head image, id, nickname, real name and an invite value, all read-only.
 */
package com.obretor.bean;

public class ContactFriendBean {

    private String headImg;
    private String id;
    private String nickName;
    private String realname;
    private int invite;

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * isInvite returns the raw int, so callers test its value rather than treating it as a
     * boolean.
     */
    public int isInvite() {
        return invite;
    }
}
