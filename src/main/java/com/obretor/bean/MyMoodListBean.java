/*
 * Wraps a list of mood entries: a success flag and a data object whose dataList holds entries with
 * an id, a title, an event, a diary and a text createDate. Everything is read through getters
 * only, and fields stay null or false unless set reflectively.
 */
package com.obretor.bean;

import java.util.List;

public class MyMoodListBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            /**
             * createDate is text here, not a long, so it can be shown as is but must be parsed
             * before sorting by time.
             */
            private String createDate;
            private String id;
            private String moodDiary;
            private String moodEvent;
            private String moodTitle;

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getMoodDiary() {
                return moodDiary;
            }

            public String getMoodEvent() {
                return moodEvent;
            }

            public String getMoodTitle() {
                return moodTitle;
            }
        }
    }
}
