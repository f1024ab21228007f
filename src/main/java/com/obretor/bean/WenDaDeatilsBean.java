/*
 * Read-only record of one answer with its author's display details. The class has no setters or
 * constructor, so the shown code never assigns its fields, and each getter returns the Java
 * default unless the fields are filled reflectively.
 */
package com.obretor.bean;

public class WenDaDeatilsBean {

    private String answerDate;
    private String content;
    private String dotoName;
    private String headImg;
    private String id;
    /**
     * An int that defaults to 0, while the count in praises is a String.
     */
    private int isPraise;
    private String nickName;
    private String praises;
    private String roleName;
    private String sex;
    private boolean doing;

    public String getAnswerDate() {
        return answerDate;
    }

    public String getContent() {
        return content;
    }

    public String getDotoName() {
        return dotoName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPraises() {
        return praises;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSex() {
        return sex;
    }

    public boolean isDoing() {
        return doing;
    }
}
