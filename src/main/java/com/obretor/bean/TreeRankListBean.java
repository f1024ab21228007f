/*
 * Reply with a success flag and a list of DataEntity ranking rows, each holding a user's id,
 * nickname and avatar plus rowno, adopts and totalSuns.
 */
package com.obretor.bean;

import java.util.List;

public class TreeRankListBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String adopts;
        private String headImg;
        private String nickname;
        /**
         * rowno and the counts are strings, so sorting rows by them compares text unless they are
         * parsed first: as strings, "10" sorts before "9".
         */
        private String rowno;
        private String totalSuns;
        private String userId;

        public String getAdopts() {
            return adopts;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRowno() {
            return rowno;
        }

        public String getTotalSuns() {
            return totalSuns;
        }

        public String getUserId() {
            return userId;
        }
    }
}
