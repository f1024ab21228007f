/*
 * Holds a list of DataEntity items, each with a banner image, title, summary, type, id, creation
 * date and page view count. All of these are Strings exposed only through getters.
 */
package com.obretor.bean;

import java.util.List;

public class InfoFragmentDataBean {

    /**
     * Null when never filled, so the caller must tell a missing list apart from an empty one.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String bannerImg;
        private String createDate;
        private String id;
        /**
         * pageView and createDate are Strings, so sorting or counting by them needs parsing first.
         */
        private String pageView;
        private String summary;
        private String title;
        private String type;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getPageView() {
            return pageView;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
