/*
 * Holds one answer entry: the author's head image, nickname and role name; ids that tie the answer
 * to its question and user; text content; a voice source and length; a praise count with a praise
 * flag; and a creation date. Every field has package-private access, so code outside
 * com.obretor.bean must go through the getters and setters, and the int fields read 0 until set.
 */
package com.obretor.bean;

public class ToTheTopicDetailsAnswerBean2 {
    /**
     * Package-private fields: only classes in com.obretor.bean can reach them without the
     * accessors.
     */
    String headImg;
    String voiceSrc;
    String roleName;
    String questionId;
    String userBaseId;
    String id;
    /**
     * An int flag rather than a boolean, so it reads 0 until set and any other value must be
     * handled by the caller.
     */
    int isPraise;
    String content;
    String weekRec;
    String nickname;
    String createDate;
    /**
     * An int here, while the detail record in QuestionAndTalkDetailBean keeps voiceLength as a
     * String.
     */
    int voiceLength;
    int praises;
    String num;
    String wzContent;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getWzContent() {
        return wzContent;
    }

    public void setWzContent(String wzContent) {
        this.wzContent = wzContent;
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

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getVoiceSrc() {
        return voiceSrc;
    }

    public void setVoiceSrc(String voiceSrc) {
        this.voiceSrc = voiceSrc;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getWeekRec() {
        return weekRec;
    }

    public void setWeekRec(String weekRec) {
        this.weekRec = weekRec;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
