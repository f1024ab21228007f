/*
 * Holds one answer with its praise state and a list of nested replies, each reply just a nickname
 * and content.
 */
package com.obretor.bean;

import java.util.List;

public class AnswerAnswerBean {

    private List<AnswersEntity> answers;
    private String content;
    private String date;
    private String headImg;
    private String id;
    /**
     * isPraise and praises are the only values with setters, so they can be changed in place after
     * the bean is filled while everything else stays as received.
     */
    private int isPraise;
    private String nickname;
    private String praises;
    private String userBaseId;

    public List<AnswersEntity> getAnswers() {
        return answers;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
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

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraises() {
        return praises;
    }

    public void setPraises(String praises) {
        this.praises = praises;
    }

    public String getUserBaseId() {
        return userBaseId;
    }

    /**
     * AnswersEntity is static, so reply entries exist independently of an outer bean instance.
     */
    public static class AnswersEntity {

        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
