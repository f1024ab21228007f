/*
 * Wraps a success flag and a list of DataEntity entries, each pairing a user name with content.
 * data is null when never filled, and success then reads false.
 */
package com.obretor.bean;

import java.util.List;

public class LeiTaiTextBannerBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String content;
        private String userName;

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }
    }
}
