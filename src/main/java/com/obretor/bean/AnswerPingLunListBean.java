/*
 * Holds a response made of a success flag and a data block, which lists answer entries plus a
 * counts string. Each entry carries content, a long date, author details and praise figures.
 * Fields are private and read through getters. Only praises has a setter, so a caller can update
 * one entry's praise count in place without rebuilding the list.
 */
package com.obretor.bean;

import java.util.List;

public class AnswerPingLunListBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private List<AnswersEntity> answers;
        /**
         * counts is a String, not a number, so callers must parse it and handle a missing or
         * non-numeric value.
         */
        private String counts;

        public List<AnswersEntity> getAnswers() {
            return answers;
        }

        public String getCounts() {
            return counts;
        }

        public static class AnswersEntity {

            private String content;
            private long date;
            private String headImg;
            private String id;
            private int isPraise;
            private String nickname;
            private int praises;
            private String userBaseId;

            public String getContent() {
                return content;
            }

            public long getDate() {
                return date;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public String getNickname() {
                return nickname;
            }

            public int getPraises() {
                return praises;
            }

            public void setPraises(int praises) {
                this.praises = praises;
            }

            public String getUserBaseId() {
                return userBaseId;
            }
        }
    }
}
