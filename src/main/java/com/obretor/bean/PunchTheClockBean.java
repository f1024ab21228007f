/*
 * Wraps one DataEntity with header strings and a list of entries, each with content and background
 * image strings.
 */
package com.obretor.bean;

import java.util.List;

public class PunchTheClockBean {


    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        public String headImg;
        public String author;
        public String nickName;
        public String backgroundImg;
        public String signNum;
        public String content;

        public List<DataListEntity> getImgList() {
            return imgList;
        }

        public void setImgList(List<DataListEntity> imgList) {
            this.imgList = imgList;
        }

        /**
         * Null until setImgList is called; the entries' backgroundImg is separate from
         * DataEntity's own backgroundImg field.
         */
        private List<DataListEntity> imgList;

        public static class DataListEntity {
            public String contentImg;
            public String backgroundImg;
        }
    }
}
