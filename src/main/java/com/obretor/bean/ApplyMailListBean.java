/*
 * Describes one mail entry with two names, content, title, read and state values and ids, all as
 * strings. It implements Serializable, so a whole entry can travel through Java serialization.
 * Among the private fields, only state has a setter.
 */
package com.obretor.bean;

import java.io.Serializable;

public class ApplyMailListBean implements Serializable {

    /**
     * headImg and userId are public as well as having getters, so callers can assign them
     * directly.
     */
    public String headImg;
    public String userId;
    private String cnickname;
    private String content;
    private String id;
    private String isRead;
    private String nickname;
    private String state;
    private String title;
    private String cUserId;

    public String getHeadImg() {
        return headImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getCnickname() {
        return cnickname;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getNickname() {
        return nickname;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getcUserId() {
        return cUserId;
    }
}
