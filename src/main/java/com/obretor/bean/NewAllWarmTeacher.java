/*
 * Wraps a list of teacher entries: a success flag and data.dataList, where each entry has identity
 * fields, a head image, content, mail and unread counts and an attention flag. Callers check
 * isSuccess, then iterate the list. Only attention has a setter, so that flag can be changed on
 * the held entry while everything else stays as loaded.
 */
package com.obretor.bean;

import java.util.List;

public class NewAllWarmTeacher {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            /**
             * These five fields are public and read directly. nickName here is a separate field
             * from the private nickname below, differing only in case, so the two can hold
             * different values.
             */
            public String badge;
            public String examine;
            public String isHelper;
            public String nickName;
            public String sendContent;
            private String attention;
            private String content;
            private String headImg;
            private String id;
            private String mailNum;
            private String nickname;
            private String userId;
            private String userNoRead;

            public String getAttention() {
                return attention;
            }

            public void setAttention(String attention) {
                this.attention = attention;
            }

            public String getContent() {
                return content;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getMailNum() {
                return mailNum;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserNoRead() {
                return userNoRead;
            }
        }
    }
}
