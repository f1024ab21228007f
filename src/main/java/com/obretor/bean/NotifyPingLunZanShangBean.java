/*
 * Wraps a list of notification entries in data.dataList. Each entry has only public fields, read
 * directly, covering the sender, message title and content, types, source ids, time and read
 * flags. There is no success flag here; when data was not supplied it reads as null.
 */
package com.obretor.bean;

import java.util.List;

public class NotifyPingLunZanShangBean {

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

            public String beans;
            public long createDate;
            public String extAtten;
            public String fromUserHeaderUrl;
            public String fromUserId;
            public String goType;
            public String id;
            public String isHelper;
            public String messageContent;
            public String messageTitle;
            public String messageType;
            public String optType;
            public String parentSourceId;
            /**
             * A boxed Boolean, so it is null when absent; using it directly in an if throws
             * NullPointerException on null, whereas Boolean.TRUE.equals(read) treats null as
             * false.
             */
            public Boolean read;
            public String receive;
            public String see;
            public String sourceId;
            public String sourceType;
            public String taIsMyFans;
            public String timeDate;
        }
    }
}
