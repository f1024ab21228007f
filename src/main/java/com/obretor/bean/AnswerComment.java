/*
 * Holds one answer-related message as flat strings, readable through getters only.
 */
package com.obretor.bean;

public class AnswerComment {

    /**
     * adate is kept as a String, not a parsed date.
     */
    private String adate;
    private String adopt;
    private String aid;
    private String answerContent;
    private String content;
    private String headImg;
    private String img;
    private String isRead;
    private String nickname;
    private String title;
    /**
     * type, adopt and isRead are all strings, so any check against them is a string comparison.
     */
    private String type;

    public String getAdate() {
        return adate;
    }

    public String getAdopt() {
        return adopt;
    }

    public String getAid() {
        return aid;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getImg() {
        return img;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
