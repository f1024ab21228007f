/*
 * Declares only a Serializable nested DataEntity with attention, content, head image, mail number,
 * nickname and user id. The outer class holds nothing and is not itself Serializable.
 */
package com.obretor.bean;

import java.io.Serializable;

public class HomePageTuiJianBean {


    public static class DataEntity implements Serializable {

        private String attention;
        private String content;
        private String headImg;
        private String mailNum;
        private String nickname;
        private String userId;

        public String getAttention() {
            return attention;
        }

        /**
         * attention is the one value with a setter, so a caller can change it on an existing entry
         * without rebuilding it.
         */
        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMailNum() {
            return mailNum;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }
    }
}
