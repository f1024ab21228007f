/*
 * Holds a DataEntity whose dataList carries records, each with a title, diary, event, node id,
 * business type, record date and revised emotion rate. Five fields of each record have setters, so
 * callers can edit the diary, event, node id, business type and rate in place. id, moodTitle and
 * recordDate keep whatever value they were filled with.
 */
package com.obretor.bean;

import java.util.List;

public class LiShiQingXuListBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public static class DataListEntity {

            private String businessType;
            private String id;
            private String moodDiary;
            private String moodEvent;
            private String moodTitle;
            private String nodeId;
            /**
             * Held as a long that reads 0 when unset.
             */
            private long recordDate;
            /**
             * Held as a String, so setReviseEmotionRate accepts any text, and nothing here checks
             * that it is numeric or in range.
             */
            private String reviseEmotionRate;

            public String getBusinessType() {
                return businessType;
            }

            /**
             * Setters store the given value with no checks. Because dataList holds references, an
             * edit made to an item shows up to everyone holding that list.
             */
            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }

            public String getId() {
                return id;
            }

            public String getMoodDiary() {
                return moodDiary;
            }

            public void setMoodDiary(String moodDiary) {
                this.moodDiary = moodDiary;
            }

            public String getMoodEvent() {
                return moodEvent;
            }

            public void setMoodEvent(String moodEvent) {
                this.moodEvent = moodEvent;
            }

            public String getMoodTitle() {
                return moodTitle;
            }

            public String getNodeId() {
                return nodeId;
            }

            public void setNodeId(String nodeId) {
                this.nodeId = nodeId;
            }

            public long getRecordDate() {
                return recordDate;
            }

            public String getReviseEmotionRate() {
                return reviseEmotionRate;
            }

            public void setReviseEmotionRate(String reviseEmotionRate) {
                this.reviseEmotionRate = reviseEmotionRate;
            }
        }
    }
}
