/*
 * Defines only a nested comment type: the outer class and DataEntity have no fields, so
 * CommentListEntity is their sole content. Its fields match
 * TodayHuaTiBean.DataEntity.CommentListEntity except that it has no sourceId, yet the two are
 * unrelated types, so a value of one cannot be assigned to the other.
 */
package com.obretor.bean;

public class TodayStudyListBean {


    public static class DataEntity {


        public static class CommentListEntity {

            /**
             * Public fields with no accessors; see is a Boolean and reads null until set.
             */
            public String oneUser;
            public Boolean see;
            public String twoUser;
            private String content;
            private String extPraise;
            private String id;
            private String img;
            /**
             * Only praiseCount and extPraise have setters, and each changes independently of the
             * other.
             */
            private int praiseCount;
            private String replyId;
            private Boolean replySee;
            private String replyUserHeadUrl;
            private String replyUserName;
            private String userHeadUrl;
            private String userId;
            private String userName;
            /**
             * A Boolean like replySee, so isExtSee can return null and must not be unboxed without
             * a check.
             */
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
