/*
 * Wraps a code, a success flag and a data block that details one letter. The block holds content
 * and reply content, creation and reply times, two sets of names, ids and head images (plain and
 * get-prefixed), mail number, stamp image, title and a system value. A nested FNotepaperEntity
 * carries three image strings.
 */
package com.obretor.bean;

public class HaveBackLetterDetailBean {

    private String code;
    private DataEntity data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        /**
         * The public fields, including backLetterDate and fNotepaper, have no accessors and can be
         * assigned by any caller. The private fields below are read-only from outside.
         */
        public long backLetterDate;
        public FNotepaperEntity fNotepaper;
        public String getIsHelper;
        public String isGood;
        public String receive;
        public String urgent;
        public String userIsHelper;
        public String vipHeadframe;
        public String vipIdentity;
        public String vipMedal;
        private String content;
        /**
         * createDate, reDate and backLetterDate are longs. Values such as isGood, receive and
         * urgent are strings, so checks on them compare text.
         */
        private long createDate;
        private String getHeadImg;
        private String getNickname;
        private String getUserId;
        private String headImg;
        private String helperTitle;
        private String id;
        private String mailNum;
        private String nickname;
        private String reContent;
        private long reDate;
        private String stampImg;
        private String system;
        private String title;
        private String userId;

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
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

        public String getHelperTitle() {
            return helperTitle;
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

        public String getReContent() {
            return reContent;
        }

        public long getReDate() {
            return reDate;
        }

        public String getStampImg() {
            return stampImg;
        }

        public String getSystem() {
            return system;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Holds head, body and foot image strings as public fields. fNotepaper is null until
         * something assigns it, so callers should check it before reading these.
         */
        public static class FNotepaperEntity {

            public String headImg;
            public String bodyImg;
            public String footImg;
        }
    }
}
