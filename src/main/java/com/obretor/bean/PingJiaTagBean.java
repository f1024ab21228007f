/*
 * Wraps a success flag, which reads false when missing, and a list of tags, each with an id,
 * content and a text chooses field; data is itself the list, not an object that holds one.
 */
package com.obretor.bean;

import java.util.List;

public class PingJiaTagBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String chooses;
        private String content;
        private String id;

        public String getChooses() {
            return chooses;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }
    }
}
