/*
 * Public-field record of a user's ids, nickname, avatar, mobile, role, team, token and message
 * texts. Every field can be written directly, and getId, the only accessor, returns the id field
 * as it stands.
 */
package com.obretor.bean;

public class UserInfoBean {

    public String forAdmin;
    public String greetContent;
    public String headImg;
    /** "" while signed out, as for parentId: their callers compare them with equals. */
    public String id = "";
    public String mobile;
    public String nickName;
    public String parentId = "";
    public String proHelperLv;
    public String role;
    public String rongToken;
    public String sendContent;
    public String sex;
    public String teamId;

    public String getId() {
        return id;
    }
}
