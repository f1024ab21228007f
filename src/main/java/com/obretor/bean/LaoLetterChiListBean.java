/*
 * Wraps a success flag and one DataEntity holding a total count and a list of DataListEntity
 * items. Each item has a title, content, images, sender info, state and timing fields. Reaching an
 * item means calling getData(), then getDataList(), then indexing, and each step can be null when
 * the source lacked that part. Every private field has only a getter, while urgent is public and
 * can be read or written directly.
 */
package com.obretor.bean;

import java.util.List;

public class LaoLetterChiListBean {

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
        /**
         * totalRecord is a String that the class never compares with dataList.size(), so the two
         * can disagree.
         */
        private String totalRecord;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public static class DataListEntity {

            public String urgent;
            private String content;
            /**
             * createDate is a long that reads 0 when unset, whereas waitTime is a String.
             */
            private long createDate;
            private String envelopeImg;
            private String headImg;
            private String id;
            private String nickname;
            private String see;
            private String stampImg;
            private String state;
            private String title;
            private String waitTime;

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getEnvelopeImg() {
                return envelopeImg;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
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

            public String getTitle() {
                return title;
            }

            public String getWaitTime() {
                return waitTime;
            }
        }
    }
}
