/*
 * Holds one record as fifteen fields: fourteen Strings and one boolean, read. Each field has a
 * plain getter and setter. Times and counts are stored as text, so nothing here parses or compares
 * them. Unset Strings read null and read is false.
 */
package com.obretor.bean;

public class MainWenDaListBean {
    private String id;
    private String userBaseId;
    private String askTo;
    private String content;
    private String voiceSrc;
    /**
     * askTime, askTimeBegin and askTimeEnd are all Strings, so the class neither checks their
     * format nor checks that begin comes before end.
     */
    private String askTime;
    private String askTimeBegin;
    private String  askTimeEnd;
    private String nickName;
    private String headImg;
    /**
     * Stored as text rather than a number; a caller that needs a count must parse it and handle
     * null or non-numeric input.
     */
    private String answers;
    /**
     * Primitive boolean, false until setRead(true); read through isRead.
     */
    private boolean read;
    private String askToName;
    private String roleName;
    private String sex;

    /**
     * Returns the askTimeEnd field as is, null if never set.
     */
    public String getAskTimeEnd() {
        return  askTimeEnd;
    }

    public void setAskTimeEnd(String askTimeEnd) {
        this. askTimeEnd = askTimeEnd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserBaseId() {
        return userBaseId;
    }

    public void setUserBaseId(String userBaseId) {
        this.userBaseId = userBaseId;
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

    public String getVoiceSrc() {
        return voiceSrc;
    }

    public void setVoiceSrc(String voiceSrc) {
        this.voiceSrc = voiceSrc;
    }

    public String getAskTime() {
        return askTime;
    }

    public void setAskTime(String askTime) {
        this.askTime = askTime;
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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getAskToName() {
        return askToName;
    }

    public void setAskToName(String askToName) {
        this.askToName = askToName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAskTimeBegin() {
        return askTimeBegin;
    }

    public void setAskTimeBegin(String askTimeBegin) {
        this.askTimeBegin = askTimeBegin;
    }
}
