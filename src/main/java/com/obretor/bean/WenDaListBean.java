/*
 * Read-only record of one asked question, combining the asker's display fields, the question text,
 * an optional voice clip and a read flag. No setter or constructor exists, so values stay at their
 * defaults unless assigned reflectively.
 */
package com.obretor.bean;

public class WenDaListBean {

    private String answers;
    private String askTime;
    private String askTo;
    private String content;
    private String headImg;
    private String id;
    private String nickName;
    private String roleName;
    private String sex;
    /**
     * voiceLength and voiceSrc are both Strings; either may be null when no clip was set.
     */
    private String voiceLength;
    private String voiceSrc;
    /**
     * Primitive boolean, so an unset value reads as false, never null.
     */
    private boolean read;
    private String userBaseId;

    public String getAnswers() {
        return answers;
    }

    public String getAskTime() {
        return askTime;
    }

    public String getAskTo() {
        return askTo;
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

    public String getNickName() {
        return nickName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSex() {
        return sex;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public String getVoiceSrc() {
        return voiceSrc;
    }

    public boolean isRead() {
        return read;
    }

    public String getUserBaseId() {
        return userBaseId;
    }
}
