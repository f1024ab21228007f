/*
 * Wraps a success flag and a DataEntity whose dataList holds entries with content, creation time,
 * head image, ids and nickname, all read-only through getters. Reaching an entry means calling
 * getData(), then getDataList(), then indexing, and the first two calls can each return null.
 */
package com.obretor.bean;

import java.util.List;

public class LetterDraftListBean {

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

            private String content;
            /**
             * Held as a long that reads 0 when unset.
             */
            private long createDate;
            private String headImg;
            private String id;
            /**
             * Each entry carries three separate ids, id, mailId and userId, and the class never
             * links one to another.
             */
            private String mailId;
            private String nickName;
            private String userId;

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getMailId() {
                return mailId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
