/*
 * Mutable record for one entry in a newest list: answer and praise counts as ints, content, cover,
 * images, poster identity, an isAttention flag, a title and a list of praise entries. Most fields
 * have setters, so callers can update counts or flags on the held object in place. cover and title
 * have only getters and keep their loaded values.
 */
package com.obretor.bean;

import java.util.ArrayList;

public class NewestList {

    private int answers;
    private String content;
    private String cover;
    private String headImg;
    private String id;
    private String img;
    private String isAttention;
    private String nickName;
    /**
     * getPraiseList returns this held ArrayList itself, so adding to or removing from the returned
     * list changes this record.
     */
    private ArrayList<NewestPraiseList> praiseList;
    /**
     * An int defaulting to 0; setPraises(getPraises() + 1) keeps it numeric, unlike the text
     * counts in other beans.
     */
    private int praises;
    private String title;
    private String userBaseId;
    private String isPraisel;

    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public ArrayList<NewestPraiseList> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(ArrayList<NewestPraiseList> praiseList) {
        this.praiseList = praiseList;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public String getTitle() {
        return title;
    }

    public String getUserBaseId() {
        return userBaseId;
    }

    public void setUserBaseId(String userBaseId) {
        this.userBaseId = userBaseId;
    }

    public void setIsPraisel(String isPraisel) {
        this.isPraisel = isPraisel;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing NewestList and is
     * created as list.new NewestPraiseList().
     */
    public class NewestPraiseList {

        private String headImg;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
