/*
 * Wraps a page of letter entries: a success flag and a data object holding dataList. Each entry
 * carries letter content, identity fields for both sides, images, counts and several state flags.
 * Callers check isSuccess, then walk getData().getDataList(); the list and its entries are the
 * objects the caller holds. Only mailState and reContent have setters, so those two can be updated
 * on an entry in place while every other field stays as loaded.
 */
package com.obretor.bean;

import java.util.List;

public class MyLetterListBean {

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
         * Null when absent; a missing list and an empty list are different cases, so check for
         * both before iterating.
         */
        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            /**
             * isHelper, sendState and urgent are public and read directly, unlike the other
             * fields, which go through getters; all three are text flags.
             */
            public String isHelper;
            public String sendState;
            public String urgent;
            private String content;
            /**
             * countNum and noBackCount are counts stored as text; parse them before arithmetic or
             * numeric comparison.
             */
            private String countNum;
            /**
             * createDate and reDate are longs and read as 0 when not supplied.
             */
            private long createDate;
            private String envelopeImg;
            /**
             * getHeadImg, getNickname and getUserId are field names distinct from headImg,
             * nickname and userId, so for example getGetUserId and getUserId return different
             * values.
             */
            private String getHeadImg;
            private String getNickname;
            private String getUserId;
            private String headImg;
            private String id;
            private String mailState;
            private String nickname;
            private String noBackCount;
            private String reContent;
            private long reDate;
            private String see;
            private String stampImg;
            private String state;
            private String system;
            private String title;
            private String type;
            private String userId;
            private String uState;

            public String getContent() {
                return content;
            }

            public String getCountNum() {
                return countNum;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getEnvelopeImg() {
                return envelopeImg;
            }

            public String getGetHeadImg() {
                return getHeadImg;
            }

            public String getGetNickname() {
                return getNickname;
            }

            public String getGetUserId() {
                return getUserId;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getMailState() {
                return mailState;
            }

            /**
             * One of the two mutators in an entry; it changes the held entry directly, so any code
             * sharing this object sees the new value.
             */
            public void setMailState(String mailState) {
                this.mailState = mailState;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNoBackCount() {
                return noBackCount;
            }

            public String getReContent() {
                return reContent;
            }

            public void setReContent(String reContent) {
                this.reContent = reContent;
            }

            public long getReDate() {
                return reDate;
            }

            public String getSee() {
                return see;
            }

            public String getStampImg() {
                return stampImg;
            }

            public String getState() {
                return state;
            }

            public String getSystem() {
                return system;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public String getuState() {
                return uState;
            }
        }
    }
}
