/*
 * One pickable recipient with a user id, nickname, avatar, content and mail number.
 */
package com.obretor.bean;

public class SelectRecipientBean {

    public String badge;
    public String headImg;
    /**
     * Public flag kept apart from the private select below: setSelect writes only select, and
     * there is no getter for select, so isSelect is the flag outside code can read.
     */
    public boolean isSelect;
    private String content;
    private String mailNum;
    private String nickname;
    private String userId;
    private boolean select;

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public String getMailNum() {
        return mailNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
