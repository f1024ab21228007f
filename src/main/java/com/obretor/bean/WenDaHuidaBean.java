/*
 * Read-only record pairing an answer with the question it answers, including the question's voice
 * clip fields. With no setters, every getter returns null, 0 or false unless the fields are set
 * reflectively.
 */
package com.obretor.bean;

import java.util.List;

public class WenDaHuidaBean {

    private String answerDate;
    /**
     * The element type is unknown (List<?>), so callers must cast each element and may only add
     * null to the list.
     */
    private List<?> childList;
    private String content;
    private int isPraise;
    private String praises;
    private String questionContent;
    private String questionId;
    private String questionRole;
    private String questionSex;
    /**
     * Length and source stay Strings; parse the length before doing any arithmetic on it.
     */
    private String questionVoiceLength;
    private String questionVoiceSrc;
    private boolean read;
    private String id;

    public String getAnswerDate() {
        return answerDate;
    }

    public List<?> getChildList() {
        return childList;
    }

    public String getContent() {
        return content;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getPraises() {
        return praises;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionRole() {
        return questionRole;
    }

    public String getQuestionSex() {
        return questionSex;
    }

    public String getQuestionVoiceLength() {
        return questionVoiceLength;
    }

    public String getQuestionVoiceSrc() {
        return questionVoiceSrc;
    }

    public boolean isRead() {
        return read;
    }

    public String getId() {
        return id;
    }
}
