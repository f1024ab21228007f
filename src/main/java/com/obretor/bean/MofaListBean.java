/*
 * Wraps a success flag and a DataEntity describing one video item with its author, counts and
 * praise or follow state. It also holds a dataList of DataListEntity items that repeat a subset of
 * the same fields for other videos. The parent has fields the list items lack, such as allLooks,
 * isAtten, isPraise, summary and userId, so code showing a list item cannot read those from it.
 * Everything is read-only through getters.
 */
package com.obretor.bean;

import java.util.List;

public class MofaListBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        /**
         * allLooks, allPraises, answers and relays are Strings, so any count shown or compared
         * needs parsing first.
         */
        private String allLooks;
        private String allPraises;
        private String answers;
        private List<DataListEntity> dataList;
        private String headImg;
        private String id;
        /**
         * isAtten is an int but isPraise is a String, so the two flags need different checks.
         * Comparing isPraise against a literal with == tests identity rather than content, so use
         * equals.
         */
        private int isAtten;
        private String isPraise;
        private String nickname;
        private String relays;
        private String summary;
        private String title;
        private String userId;
        private String videoImg;
        private String videoSrc;
        /**
         * Held as a String with no conversion in this class.
         */
        private String videoTime;

        public String getAllLooks() {
            return allLooks;
        }

        public String getAllPraises() {
            return allPraises;
        }

        public String getAnswers() {
            return answers;
        }

        public List<DataListEntity> getDataList() {
            return dataList;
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

        public String getIsPraise() {
            return isPraise;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRelays() {
            return relays;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoSrc() {
            return videoSrc;
        }

        public String getVideoTime() {
            return videoTime;
        }

        /**
         * A static nested class, so entries are built without a parent DataEntity, and an entry
         * holds no reference back to the DataEntity whose list contains it.
         */
        public static class DataListEntity {

            private String allPraises;
            private String answers;
            private String headImg;
            private String id;
            private String nickname;
            private String relays;
            private String title;
            private String videoImg;
            private String videoSrc;
            private String videoTime;

            public String getAllPraises() {
                return allPraises;
            }

            public String getAnswers() {
                return answers;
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

            public String getRelays() {
                return relays;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoSrc() {
                return videoSrc;
            }

            public String getVideoTime() {
                return videoTime;
            }
        }
    }
}
