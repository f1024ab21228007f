/*
 * Models one audio item response: a success flag and data with a title, author, content, cover,
 * media source, poster head image and nickname, plus isAtten and isCollect as ints. Fields have
 * getters only, so values stay as loaded.
 */
package com.obretor.bean;

public class PsychologyFmBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String author;
        private String content;
        private String cover;
        private String headImg;
        private String id;
        /**
         * The int flags default to 0 when absent, so a 0 cannot tell an unset value from an
         * explicit 0.
         */
        private int isAtten;
        private int isCollect;
        private String mediaSrc;
        private String nickname;
        private String title;

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public int getIsAtten() {
            return isAtten;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public String getMediaSrc() {
            return mediaSrc;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTitle() {
            return title;
        }
    }
}
