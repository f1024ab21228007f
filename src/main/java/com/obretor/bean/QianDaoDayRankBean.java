/*
 * Models one day's sign-in ranking: a success flag and data holding mySign, a single entry with a
 * rownum and school, and signList, a list of entries with praise state. Callers read getData, then
 * each part. Only isPraise in list entries has a setter, so praise state can be recorded on the
 * held entry without reloading.
 */
package com.obretor.bean;

import java.util.List;

public class QianDaoDayRankBean {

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
         * Null when absent, and held apart from signList, so check it before reading rownum.
         */
        private MySignEntity mySign;
        private List<SignListEntity> signList;

        public MySignEntity getMySign() {
            return mySign;
        }

        public List<SignListEntity> getSignList() {
            return signList;
        }

        public static class MySignEntity {

            /**
             * A long, read as 0 when not supplied.
             */
            private long createDate;
            private String headImg;
            private String nickname;
            /**
             * rownum is text, so parse it before comparing ranks; as strings "10" sorts before
             * "2".
             */
            private String rownum;
            private String school;
            private String userBaseId;

            public long getCreateDate() {
                return createDate;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRownum() {
                return rownum;
            }

            public String getSchool() {
                return school;
            }

            public String getUserBaseId() {
                return userBaseId;
            }
        }

        public static class SignListEntity {

            private long createDate;
            private String headImg;
            private String id;
            /**
             * An int, 0 when absent. setIsPraise changes only this held object; the praises count
             * is a separate string and is not updated by it.
             */
            private int isPraise;
            private String nickname;
            private String praises;
            private String school;
            private String userBaseId;

            public long getCreateDate() {
                return createDate;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPraises() {
                return praises;
            }

            public String getSchool() {
                return school;
            }

            public String getUserBaseId() {
                return userBaseId;
            }
        }
    }
}
