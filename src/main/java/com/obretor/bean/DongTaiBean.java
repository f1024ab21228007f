/*
 * Wraps a success flag and a list of entries, each with a long createDate, head image, nickname
 * and the int values source and suns.
 */
package com.obretor.bean;

import java.util.List;

public class DongTaiBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        /**
         * createDate is a long, unlike the string dates in most beans here, so callers convert it
         * themselves to show it as a date.
         */
        private long createDate;
        private String headImg;
        private String nickname;
        private int source;
        private int suns;

        public long getCreateDate() {
            return createDate;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSource() {
            return source;
        }

        public int getSuns() {
            return suns;
        }
    }
}
