/*
 * Mixes two styles: the outer type exposes its fourteen values as public mutable fields with no
 * accessors, while the nested MailListEntity keeps private fields behind getters. Any code holding
 * a WarmTeacherBean can overwrite its fields directly, and mailList stays null until something
 * assigns it.
 */
package com.obretor.bean.bean2025Version;

import java.util.List;

public class WarmTeacherBean {

    public String badge;
    public String color;
    public String examine;
    public String goodCount;
    /**
     * goodList is a single String, not a List, unlike mailList below.
     */
    public String goodList;
    public String headImg;
    public String labels;
    public List<MailListEntity> mailList;
    public String mailNum;
    public String nickname;
    public String userId;
    public String vipHeadframe;
    public String vipIdentity;
    public String vipMedal;

    /**
     * Read-only: with no setters, its fields are filled only reflectively, so each getter returns
     * null until then.
     */
    public static class MailListEntity {

        private String bannerImg;
        private String dms;
        private String envelopeImg;
        private String getHeadImg;
        private String getUserId;
        private String id;
        private String nickname;
        private String reContent;
        /**
         * reDate is a String here, not a long; parse it before comparing dates.
         */
        private String reDate;
        private String stampImg;
        private String state;
        private String title;
        private String type;
        private String userId;
        private String uState;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getDms() {
            return dms;
        }

        public String getEnvelopeImg() {
            return envelopeImg;
        }

        public String getGetHeadImg() {
            return getHeadImg;
        }

        public String getGetUserId() {
            return getUserId;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReContent() {
            return reContent;
        }

        public String getReDate() {
            return reDate;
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

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * A lowercase u follows get, mirroring the field uState.
         */
        public String getuState() {
            return uState;
        }
    }
}
