/*
 * Holds one answer option with its id, qid, score and contents; only contents has a setter.
 */
package com.obretor.bean;

public class AnswerBean {

    private String contents;
    private String id;
    private String qid;
    private String score;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getId() {
        return id;
    }

    public String getQid() {
        return qid;
    }

    public String getScore() {
        return score;
    }
}
