/*
 * Wraps a success flag and a list of DataEntity entries, each with a category, name, summary, list
 * image, price and two test fields, all Strings read through getters.
 */
package com.obretor.bean;

import java.util.List;

public class MajorTestBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String categoryName;
        private String id;
        private String listImg;
        private String name;
        /**
         * Unlike the double price in MainConsultantBeanMethodsItem, this price is a String and
         * must be parsed before any arithmetic.
         */
        private String price;
        /**
         * rlTests and vrTests are separate Strings, and the class neither combines nor checks
         * them.
         */
        private String rlTests;
        private String summary;
        private String vrTests;

        public String getCategoryName() {
            return categoryName;
        }

        public String getId() {
            return id;
        }

        public String getListImg() {
            return listImg;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getRlTests() {
            return rlTests;
        }

        public String getSummary() {
            return summary;
        }

        public String getVrTests() {
            return vrTests;
        }
    }
}
