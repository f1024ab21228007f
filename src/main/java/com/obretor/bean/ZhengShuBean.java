/*
 * Holds a success flag and a list of entries, each with a certNo, a nickname and a long
 * createDate, exposed through getters only.
 */
package com.obretor.bean;

import java.util.List;

public class ZhengShuBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String certNo;
        /**
         * Primitive long, so an unset date reads as 0.
         */
        private long createDate;
        private String nickname;

        public String getCertNo() {
            return certNo;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
