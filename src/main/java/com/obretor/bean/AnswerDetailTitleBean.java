/*
 * Wraps a success flag and a single DataEntity holding id, title and answers, all strings.
 */
package com.obretor.bean;

public class AnswerDetailTitleBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        /**
         * answers is a single String here, not a list.
         */
        private String answers;
        private String id;
        private String title;

        public String getAnswers() {
            return answers;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
