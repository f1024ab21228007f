/*
 * Wraps a success flag and a list of tag entries, each with a title, summary, image and an int
 * isAtten value. All accessors are getters, so the data is read-only to callers.
 */
package com.obretor.bean;

import java.util.List;

public class XingQiuTagBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String headImg;
        private String id;
        /**
         * Unlike the String fields beside it, an int: an unset value reads as 0.
         */
        private int isAtten;
        private String summary;
        private String title;

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public int getIsAtten() {
            return isAtten;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }
    }
}
