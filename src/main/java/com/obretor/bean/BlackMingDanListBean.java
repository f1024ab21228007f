/*
 * Wraps a success flag and a data block whose dataList holds entries with head image, id, nickname
 * and type. Everything is read-only from outside, so a caller that filters or edits the entries
 * has to build its own list rather than change these objects.
 */
package com.obretor.bean;

import java.util.List;

public class BlackMingDanListBean {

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

            private String headImg;
            private String id;
            private String nickname;
            private String type;

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getType() {
                return type;
            }
        }
    }
}
