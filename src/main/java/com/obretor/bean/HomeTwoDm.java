/*
 * Holds one record with text content, a voice clip reference, a praise flag and count, and a list
 * of JoinUser entries that each carry only a head image. Every field is read and written through
 * plain getters and setters with no checks, and each field stays at its default until its setter
 * runs.
 */
package com.obretor.bean;

import java.util.ArrayList;

public class HomeTwoDm {

    private String content;
    /**
     * Starts null. setDmlist keeps the caller's list itself rather than a copy, so later changes
     * the caller makes to that list show up through getDmlist.
     */
    private ArrayList<JoinUser> dmlist;
    private String headImg;
    private String id;
    /**
     * Reads 0 until setIsPraise is called, and the class gives no meaning to any particular value.
     */
    private int isPraise;
    private String nickname;
    private int praises;
    /**
     * Kept as a String, so any arithmetic on the length must parse it first.
     */
    private String voiceLength;
    private String voiceSrc;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<JoinUser> getDmlist() {
        return dmlist;
    }

    public void setDmlist(ArrayList<JoinUser> dmlist) {
        this.dmlist = dmlist;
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

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getVoiceSrc() {
        return voiceSrc;
    }

    public void setVoiceSrc(String voiceSrc) {
        this.voiceSrc = voiceSrc;
    }

    /**
     * JoinUser is a non-static inner class, so every instance is bound to an enclosing HomeTwoDm.
     * Code outside this class needs an outer instance, as in outer.new JoinUser(), to create one.
     */
    public class JoinUser {

        private String headImg;

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
