/*
 * Carries one item's display data as plain mutable state: strings for ids, text, names and image
 * paths, String flags isAttention and isPraisel, int counters answers and praises, and a
 * praiseList of PraisesList entries. There is no logic; every field is public and also reachable
 * through a matching getter and setter. A direct write and a setter write have the same effect,
 * and nothing validates either.
 */
package com.obretor.bean;

import java.util.ArrayList;

public class HotList {
    public String id, askTo, content, nickName, headImg, userBaseId, isAttention, isPraisel, img;
    /**
     * Left at 0 when never set, so an unset count and a real zero look the same; the same holds
     * for praises.
     */
    public int answers;
    public int praises;
    /**
     * Null until setPraiseList runs; the setter keeps the caller's list object itself, so later
     * changes to that list show up here.
     */
    public ArrayList<PraisesList> praiseList;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUserBaseId() {
        return userBaseId;
    }

    public void setUserBaseId(String userBaseId) {
        this.userBaseId = userBaseId;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAskTo() {
        return askTo;
    }

    public void setAskTo(String askTo) {
        this.askTo = askTo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public String getIsPraisel() {
        return isPraisel;
    }

    public void setIsPraisel(String isPraisel) {
        this.isPraisel = isPraisel;
    }

    public ArrayList<PraisesList> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(ArrayList<PraisesList> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * Non-static inner class: each PraisesList needs an enclosing HotList instance, created as
     * outer.new PraisesList(), and keeps a hidden reference to that instance.
     */
    public class PraisesList {
        public String headImg;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

    }
}
