/*
 * Declares only a nested DataEntity that describes a letter: content, a long createDate, head
 * image, id, title, two state strings and two name and id pairs. The outer class has no fields, so
 * callers name BackComeLetterBean.DataEntity directly.
 */
package com.obretor.bean;

public class BackComeLetterBean {


    public static class DataEntity {

        private String content;
        private long createDate;
        /**
         * The fields named getNickname and getUserId get the accessors getGetNickname and
         * getGetUserId. These are distinct from getNickname and getUserId, which return nickname
         * and userId.
         */
        private String getNickname;
        private String getUserId;
        private String headImg;
        private String id;
        private String mailState;
        private String nickname;
        private String title;
        private String userId;
        private String userState;

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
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

        public String getId() {
            return id;
        }

        public String getMailState() {
            return mailState;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserState() {
            return userState;
        }
    }
}
