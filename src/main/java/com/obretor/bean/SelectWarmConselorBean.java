/*
 * Reply that nests a success flag and a DataEntity, which holds a list of DataListEntity rows.
 * Each row gives a user's id, nickname, avatar, content and mail number, and every field is read
 * through getters only.
 */
package com.obretor.bean;

import java.util.List;

public class SelectWarmConselorBean {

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
         * Reaching a row takes getData().getDataList().get(i). Both of the first two steps return
         * null until something assigns them, so each level needs a null check.
         */
        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            private String content;
            private String headImg;
            private String mailNum;
            private String nickname;
            private String userId;

            public String getContent() {
                return content;
            }

            public String getHeadImg() {
                return headImg;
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
        }
    }
}
