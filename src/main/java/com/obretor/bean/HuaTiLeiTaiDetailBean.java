/*
 * Wraps a response made of a success flag, a message and one DataEntity that holds a single item's
 * texts, images, user fields, end time and horn counters. The outer fields have only getters, so
 * they are either filled by reflection or stay at their defaults of null and false. Inside
 * DataEntity only the three horn fields have setters, which lets callers change them after the
 * object is filled. The four public fields can be read and written directly.
 */
package com.obretor.bean;

public class HuaTiLeiTaiDetailBean {

    /**
     * Null when never filled, so check getData() before reading through it.
     */
    private DataEntity data;
    private String message;
    /**
     * Reads false when the source left it out.
     */
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        public String bottomPour;
        public String vipHeadframe;
        public String vipIdentity;
        public String vipMedal;
        private String badge;
        private String blueContent;
        private String commentCount;
        private String content;
        /**
         * Held as a long, so an absent value reads as 0 rather than null.
         */
        private long endTime;
        private String horn;
        /**
         * hornCount is an int while hornNum is a String. Setting one does not update the other, so
         * a caller changing the count must keep both in step itself.
         */
        private int hornCount;
        private String hornNum;
        private String id;
        private String img;
        private String isHelper;
        private String rankArenaId;
        private String redContent;
        private String stand;
        private String supportParty;
        private String type;
        private String userHeadUrl;
        private String userId;
        private String userName;
        /**
         * Held as a boxed Boolean, so isExtSee() returns null when unset. Using that result
         * directly in an if or with ! then throws a NullPointerException on unboxing.
         */
        private Boolean extSee;

        public String getBadge() {
            return badge;
        }

        public String getBlueContent() {
            return blueContent;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getHorn() {
            return horn;
        }

        public void setHorn(String horn) {
            this.horn = horn;
        }

        public int getHornCount() {
            return hornCount;
        }

        public void setHornCount(int hornCount) {
            this.hornCount = hornCount;
        }

        public String getHornNum() {
            return hornNum;
        }

        public void setHornNum(String hornNum) {
            this.hornNum = hornNum;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIsHelper() {
            return isHelper;
        }

        public String getRankArenaId() {
            return rankArenaId;
        }

        public String getRedContent() {
            return redContent;
        }

        public String getStand() {
            return stand;
        }

        public String getSupportParty() {
            return supportParty;
        }

        public String getType() {
            return type;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public Boolean isExtSee() {
            return extSee;
        }
    }
}
