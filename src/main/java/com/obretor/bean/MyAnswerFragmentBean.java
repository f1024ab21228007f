/*
 * Holds one answer record as six text fields with getters only and no setter or constructor, so
 * each value is null unless set reflectively.
 */
package com.obretor.bean;

public class MyAnswerFragmentBean {

    private String atten;
    private String content;
    private String id;
    /**
     * praises is text, not a number, so parse it before doing arithmetic and expect null when
     * absent.
     */
    private String praises;
    private String questionContent;
    private String title;

    public String getAtten() {
        return atten;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getPraises() {
        return praises;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getTitle() {
        return title;
    }
}
