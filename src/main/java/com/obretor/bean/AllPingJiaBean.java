/*
 * Wraps a success flag and a list of DataEntity records whose values are all strings except the
 * long createDate; getters only.
 */
package com.obretor.bean;

import java.util.List;

public class AllPingJiaBean {

    /**
     * data and success keep their defaults, null and false, unless something outside this class
     * sets them.
     */
    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * A static nested class, so entries can be created without an AllPingJiaBean instance.
     */
    public static class DataEntity {

        private String content;
        /**
         * createDate is a long, while every other value is a String, including see,
         * serviceAttitude and demandService.
         */
        private long createDate;
        private String demandService;
        private String headImg;
        private String id;
        private String nickname;
        private String professiona;
        private String reContent;
        private String see;
        private String serviceAttitude;
        private String userId;

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getDemandService() {
            return demandService;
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

        public String getProfessiona() {
            return professiona;
        }

        public String getReContent() {
            return reContent;
        }

        public String getSee() {
            return see;
        }

        public String getServiceAttitude() {
            return serviceAttitude;
        }

        public String getUserId() {
            return userId;
        }
    }
}
