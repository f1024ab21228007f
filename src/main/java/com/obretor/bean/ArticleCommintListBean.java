/*
 * Describes a comment with its date, content, author details and praise figures. It also carries a
 * childList of ArticleCommintBean entries nested under it.
 */
package com.obretor.bean;

import java.util.List;

public class ArticleCommintListBean {

    private String answerDate;
    private List<ArticleCommintBean> childList;
    private String content;
    private String headImg;
    private String id;
    /**
     * isPraise is an int while praises is a String, so the two praise values need different
     * handling when compared or shown.
     */
    private int isPraise;
    private String nickName;
    private String praises;

    public String getAnswerDate() {
        return answerDate;
    }

    public List<ArticleCommintBean> getChildList() {
        return childList;
    }

    public String getContent() {
        return content;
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
}
