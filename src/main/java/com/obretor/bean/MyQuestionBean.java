/*
 * Mutable record for one question: counts, ask time, content, image and title, plus the poster's
 * head image, nickname, a text isPraisel flag and a list of praise entries. Every field has a
 * setter, so it can be filled or edited in place. answers and praises are ints and can be
 * incremented directly.
 */
package com.obretor.bean;

import java.util.ArrayList;

public class MyQuestionBean {

    /**
     * The int counts default to 0 when unset; attentions, by contrast, stays text.
     */
    private int answers;
    private String askTime;
    private String attentions;
    private String content;
    private String id;
    private String img;
    private int praises;
    private String title;
    private String headImg;
    private String isPraisel;
    private String nickName;
    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be passed to setPraiseList.
     */
    private ArrayList<PraisesList> praiseList;

    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
    }

    public String getAttentions() {
        return attentions;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsPraisel(String isPraisel) {
        this.isPraisel = isPraisel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPraiseList(ArrayList<PraisesList> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing MyQuestionBean
     * and can only be created through one, as bean.new PraisesList().
     */
    public class PraisesList {

        private String headImg;

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
