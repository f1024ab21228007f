/*
 * Holds one letter with sender and other-party details, envelope, stamp and notepaper images, and
 * reply text; all fields are text, exposed by getters only and null unless set reflectively.
 */
package com.obretor.bean;

public class MyLetterBoxBean {

    private String content;
    private String createDate;
    private String envelopeImg;
    /**
     * getHeadImg and getNickname are field names, separate from headImg and nickname, so
     * getGetHeadImg and getGetNickname return different values from getHeadImg and getNickname.
     */
    private String getHeadImg;
    private String getNickname;
    private String headImg;
    private String id;
    private String nickname;
    private String notepaperImg;
    private String reContent;
    private String stampImg;
    private String title;
    private String type;
    private String userId;
    private String uState;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEnvelopeImg() {
        return envelopeImg;
    }

    public String getGetHeadImg() {
        return getHeadImg;
    }

    public String getGetNickname() {
        return getNickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNotepaperImg() {
        return notepaperImg;
    }

    public String getReContent() {
        return reContent;
    }

    public String getStampImg() {
        return stampImg;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The getter keeps the field's lowercase leading u, so it is getuState rather than getUState.
     */
    public String getuState() {
        return uState;
    }
}
