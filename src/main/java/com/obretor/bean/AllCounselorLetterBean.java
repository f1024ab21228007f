/*
 * Wraps a response made of a success flag and a list of letter entries, each entry a flat set of
 * strings plus a numeric createDate. All values are read-only here; nothing in these classes
 * assigns them.
 */
package com.obretor.bean;

import java.util.List;

public class AllCounselorLetterBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String content;
        /**
         * createDate is a long here, unlike the String createDate of AllReidMailBean, so the two
         * cannot be read the same way.
         */
        private long createDate;
        private String envelopeImg;
        /**
         * The fields getHeadImg, getNickname and getUserId are separate from headImg, nickname and
         * userId, and their getters carry a doubled prefix, such as getGetHeadImg().
         */
        private String getHeadImg;
        private String getNickname;
        private String getUserId;
        private String headImg;
        private String id;
        private String nickname;
        private String notepaperImg;
        private String stampImg;
        private String state;
        private String title;
        private String uState;
        private String userId;

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getEnvelopeImg() {
            return envelopeImg;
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

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNotepaperImg() {
            return notepaperImg;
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

        /**
         * The field uState is exposed as getUState().
         */
        public String getUState() {
            return uState;
        }

        public String getUserId() {
            return userId;
        }
    }
}
