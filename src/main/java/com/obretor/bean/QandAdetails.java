/*
 * Holds the data for a question-and-answer header: the poster's image, nickname and head image,
 * three counts kept as strings, and a list of praising users' head images. All fields are public,
 * so direct access and the getters and setters reach the same values.
 */
package com.obretor.bean;

import java.util.ArrayList;

public class QandAdetails {//问答处，头部显示点赞和关注的头像
    public String img;
    public String nickName;
    public String headImg;
    public String answers;
    public String praises;
    public String attentions;
    /**
     * Stays null until setPraiseList or a direct assignment fills it, so check for null before
     * iterating.
     */
    public ArrayList<Praise> praiseList;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getPraises() {
        return praises;
    }

    public void setPraises(String praises) {
        this.praises = praises;
    }

    public String getAttentions() {
        return attentions;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public ArrayList<Praise> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(ArrayList<Praise> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * This is a non-static inner class, so creating a Praise by hand needs an enclosing
     * QandAdetails instance.
     */
    public class Praise{
        public String headImg;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
