/*
 * Holds only the nested DataEntity, a letter record with a title, content, creation date, id, two
 * nicknames, an avatar and a notepaper image; the outer class has no members of its own.
 */
package com.obretor.bean;

public class ShouYeLetterBean {


    public static class DataEntity {

        private String content;
        private String createDate;
        /**
         * A field named getNickname, read through getGetNickname. It is separate from nickname
         * below, so the two getters return different values.
         */
        private String getNickname;
        private String headImg;
        private String id;
        private String nickname;
        private String notepaperImg;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getGetNickname() {
            return getNickname;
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

        public String getTitle() {
            return title;
        }
    }
}
