/*
 * Holds one reminder with a message id, type, content, sender head image and nickname, and an
 * adate that is text rather than a date type; all are read through getters only.
 */
package com.obretor.bean;

public class OtherRemindBeans {

    private String adate;
    private String content;
    private String headImg;
    private String msgId;
    private String nickname;
    private String type;

    public String getAdate() {
        return adate;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }
}
