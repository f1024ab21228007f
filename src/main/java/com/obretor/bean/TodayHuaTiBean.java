/*
 * Wraps a list of DataEntity posts. Each post carries its author, content, image, an end time,
 * horn values and a support side, plus a list of CommentListEntity replies with praise counts and
 * reply targets. Only the horn fields on a post and the praise fields on a comment have setters,
 * so those are the only values that change in place on a held instance; everything else keeps the
 * value it was first filled with. Several flags are Boolean objects rather than booleans, so they
 * read null until populated.
 */
package com.obretor.bean;

import java.util.List;

public class TodayHuaTiBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Three public fields with no accessors, read and written directly.
         */
        public String vipHeadframe;
        public String vipIdentity;
        public String vipMedal;
        private String badge;
        private String commentCount;
        private List<CommentListEntity> commentList;
        private String content;
        /**
         * A long that reads 0 when unset; this class does not fix its unit.
         */
        private long endTime;
        /**
         * horn, hornCount and hornNum each have their own setter, and nothing links them: calling
         * setHornCount leaves horn and hornNum unchanged, so a caller that updates one must also
         * update any others it shows.
         */
        private String horn;
        private int hornCount;
        private String hornNum;
        private String id;
        private String img;
        private String isHelper;
        private String supportParty;
        private String userHeadUrl;
        private String userId;
        private String userName;
        private String userSup;
        /**
         * A Boolean object, so isExtSee returns null when unset, and unboxing that in a boolean
         * test throws NullPointerException; Boolean.TRUE.equals avoids this.
         */
        private Boolean extSee;

        public String getBadge() {
            return badge;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public List<CommentListEntity> getCommentList() {
            return commentList;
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

        public String getSupportParty() {
            return supportParty;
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

        public String getUserSup() {
            return userSup;
        }

        public Boolean isExtSee() {
            return extSee;
        }

        public static class CommentListEntity {

            /**
             * Public fields with no accessors; see is a Boolean and stays null until set.
             */
            public String oneUser;
            public Boolean see;
            public String twoUser;
            private String content;
            private String extPraise;
            private String id;
            private String img;
            /**
             * praiseCount and extPraise have separate setters, so raising praiseCount leaves
             * extPraise as it was.
             */
            private int praiseCount;
            private String replyId;
            /**
             * replySee and extSee are Boolean, so their getters may return null and carry the same
             * unboxing risk as the post's extSee.
             */
            private Boolean replySee;
            private String replyUserHeadUrl;
            private String replyUserName;
            /**
             * Only this comment type has sourceId; the comment type in TodayStudyListBean does
             * not.
             */
            private String sourceId;
            private String userHeadUrl;
            private String userId;
            private String userName;
            private Boolean extSee;

            public String getContent() {
                return content;
            }

            public String getExtPraise() {
                return extPraise;
            }

            public void setExtPraise(String extPraise) {
                this.extPraise = extPraise;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getReplyId() {
                return replyId;
            }

            public Boolean getReplySee() {
                return replySee;
            }

            public String getReplyUserHeadUrl() {
                return replyUserHeadUrl;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public String getSourceId() {
                return sourceId;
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
}
