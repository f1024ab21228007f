/*
 * Holds one answer in a question's answer list: content, image, poster identity, a praise count as
 * text, int adopt and isPraise flags, the parent questionId and child entries, all read through
 * getters only.
 */
package com.obretor.bean;

import java.util.List;

public class QandAdetails_AllAnswer_bean {

    private int adopt;
    /**
     * The wildcard element type means callers must cast each element, and nothing here fixes what
     * that type is.
     */
    private List<?> childList;
    private String content;
    private String headImg;
    private String id;
    private String img;
    private int isPraise;
    private String nickName;
    private String praises;
    private String questionId;
    private String userBaseId;

    public int getAdopt() {
        return adopt;
    }

    public List<?> getChildList() {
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

    public String getImg() {
        return img;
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

    public String getQuestionId() {
        return questionId;
    }

    public String getUserBaseId() {
        return userBaseId;
    }
}
