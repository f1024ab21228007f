/*
 * One question with a title, a picture and its list of AnswerBean answers, all read-only and null
 * until populated.
 */
package com.obretor.bean;

import java.util.List;

public class TestQuestionBean {

    private List<AnswerBean> answers;
    private String picture;
    private String title;

    public List<AnswerBean> getAnswers() {
        return answers;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }
}
