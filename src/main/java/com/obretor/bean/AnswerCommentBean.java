package com.obretor.bean;

import java.util.List;

public class AnswerCommentBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String adate;
        private String adopt;
        private String aid;
        private String answerContent;
        private String content;
        private String del;
        private String headImg;
        private String img;
        private String isRead;
        private String mailId;
        private String msgId;
        private String nickname;
        private String qid;
        private String type;

        public String getAdate() {
            return adate;
        }

        public String getAdopt() {
            return adopt;
        }

        public void setAdopt(String adopt) {
            this.adopt = adopt;
        }

        public String getAid() {
            return aid;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getContent() {
            return content;
        }

        public String getDel() {
            return del;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getImg() {
            return img;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getMailId() {
            return mailId;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getQid() {
            return qid;
        }

        public String getType() {
            return type;
        }
    }
}
