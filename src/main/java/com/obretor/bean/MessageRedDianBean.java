/*
 * Wraps a success flag and a DataEntity of three int counters: approved, news and onestimate. Each
 * reads 0 when the source left it out, which cannot be told apart from a real 0.
 */
package com.obretor.bean;

public class MessageRedDianBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private int approved;
        private int news;
        private int onestimate;

        public int getApproved() {
            return approved;
        }

        public int getNews() {
            return news;
        }

        public int getOnestimate() {
            return onestimate;
        }
    }
}
