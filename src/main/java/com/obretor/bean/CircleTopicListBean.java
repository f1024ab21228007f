/*
 * Describes one topic entry with circle and author details, content, image, school, date, and
 * answer, praise and tread figures, nearly all as strings. It implements Serializable, so a whole
 * entry can be handed on through Java serialization. Every field is read-only from outside.
 */
package com.obretor.bean;

import java.io.Serializable;

public class CircleTopicListBean implements Serializable {

    private String answers;
    private String circleHeadImg;
    private String circleName;
    private String content;
    private String createDate;
    private String description;
    private String headImg;
    private String id;
    private String img;
    /**
     * isPraise and isTread are strings here, unlike the int isPraise in other beans, so checks on
     * them compare text.
     */
    private String isPraise;
    private String isTread;
    private String nickName;
    private String praises;
    private String school;
    private String treads;
    /**
     * read is the only boolean and has no setter. It stays false unless it is filled by
     * reflection.
     */
    private boolean read;

    public String getAnswers() {
        return answers;
    }

    public String getCircleHeadImg() {
        return circleHeadImg;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getIsTread() {
        return isTread;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPraises() {
        return praises;
    }

    public String getSchool() {
        return school;
    }

    public String getTreads() {
        return treads;
    }

    public boolean isRead() {
        return read;
    }
}
