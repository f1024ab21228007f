/*
 * Wraps a data block that lists entries, each with a creation time, id, image, labels, label ids
 * and title.
 */
package com.obretor.bean;

import java.util.List;

public class ArticleDraftListBean {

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

            /**
             * Entry fields are public with no accessors, so callers read and write them directly.
             * createDate is a long.
             */
            public long createDate;
            public String id;
            public String img;
            public String labels;
            public String labelsId;
            public String title;
        }
    }
}
