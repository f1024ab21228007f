/*
 * Fully mutable record with a getter and a setter for each of eight string fields: id, type,
 * content, answerContent, img, adate, ans and pras.
 */
package com.obretor.bean;

public class TreadBean {

    /**
     * Every field is a string and defaults to null, including adate, ans and pras, so any date
     * handling or counting must parse them first and allow for null.
     */
    private String adate;
    private String ans;
    private String answerContent;
    private String content;
    private String id;
    private String img;
    private String pras;
    private String type;

    public String getAdate() {
        return adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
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

    public String getPras() {
        return pras;
    }

    public void setPras(String pras) {
        this.pras = pras;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
