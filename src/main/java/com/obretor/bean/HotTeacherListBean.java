/*
 * Record of a user's content, head image, mail number, nickname and id, filled entirely by the
 * seven-argument constructor and read back through getters only.
 */
package com.obretor.bean;

public class HotTeacherListBean {

    private String content;
    private String headImg;
    private String mailNum;
    private String nickname;
    private String userId;
    private String state;
    private String mobile;

    /**
     * The argument order differs from the field order: mailNum comes first and headImg sixth. All
     * seven parameters are Strings, so passing them in the wrong order still compiles.
     */
    public HotTeacherListBean(String mailNum, String userId, String state, String content, String nickname, String headImg, String mobile) {
        this.mailNum = mailNum;
        this.userId = userId;
        this.state = state;
        this.content = content;
        this.nickname = nickname;
        this.headImg = headImg;
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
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
}
