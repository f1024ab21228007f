/*
 * Models a response as a list of days, each holding its own list of records with createDate,
 * source and suns. A single record is reached as getData().get(i).getRecord().get(j).
 */
package com.obretor.bean;

import java.util.List;

public class YangGuangChiBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String day;
        /**
         * Any of these lists may be null if unset, so check each level before indexing.
         */
        private List<RecordEntity> record;

        public String getDay() {
            return day;
        }

        public List<RecordEntity> getRecord() {
            return record;
        }

        public static class RecordEntity {

            private long createDate;
            private int source;
            private int suns;

            public long getCreateDate() {
                return createDate;
            }

            public int getSource() {
                return source;
            }

            public int getSuns() {
                return suns;
            }
        }
    }
}
