/*
 * Holds one DataEntity describing a two-sided item with red and blue contents, counts, scores and
 * supporter heads, plus an arena name, end time, reward end time and a prize flag. The private
 * fields have only getters. blueImg, redImg, bottomPour, userSup, userWin and winWinner are public
 * fields, and userSup is also exposed through getUserSup.
 */
package com.obretor.bean;

public class LeiTaiBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Any caller can read or change these public fields without a setter.
         */
        public String blueImg;
        public String bottomPour;
        public String redImg;
        public String userSup;
        public String userWin;
        public String winWinner;
        private String arenaName;
        private String blueContent;
        /**
         * Counts and scores are Strings, so comparing red with blue needs parsing. Compared as
         * Strings they order by text, so "9" sorts after "10".
         */
        private String blueCount;
        private String blueScore;
        private String blueSupportHead;
        private String content;
        /**
         * endTime and rewardEndTime are longs that read 0 when unset.
         */
        private long endTime;
        private String id;
        private String redContent;
        private String redCount;
        private String redScore;
        private String redSupportHead;
        private long rewardEndTime;
        /**
         * Held as a boxed Boolean, so getTakePrize() returns null when unset, and unboxing that
         * null throws.
         */
        private Boolean takePrize;

        public String getUserSup() {
            return userSup;
        }

        public String getArenaName() {
            return arenaName;
        }

        public String getBlueContent() {
            return blueContent;
        }

        public String getBlueCount() {
            return blueCount;
        }

        public String getBlueScore() {
            return blueScore;
        }

        public String getBlueSupportHead() {
            return blueSupportHead;
        }

        public String getContent() {
            return content;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getRedContent() {
            return redContent;
        }

        public String getRedCount() {
            return redCount;
        }

        public String getRedScore() {
            return redScore;
        }

        public String getRedSupportHead() {
            return redSupportHead;
        }

        public long getRewardEndTime() {
            return rewardEndTime;
        }

        public Boolean getTakePrize() {
            return takePrize;
        }
    }
}
