/*
 * Reply with a success flag and a list of DataEntity records, each with an arenaName, red and blue
 * content, overall content, a type, two counts, a winWinner value and two long date values, all
 * read-only.
 */
package com.obretor.bean;

import java.util.List;

public class WangQiHuaTiListBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        /**
         * allCount and rankAllCount are strings, so comparing them as numbers needs parsing, and
         * parsing fails on null.
         */
        private String allCount;
        private String arenaName;
        /**
         * beginTime and createDate are longs that read 0 when unset, so a zero cannot be told
         * apart from a missing value; this class does not fix their unit.
         */
        private long beginTime;
        private String blueContent;
        private String content;
        private long createDate;
        private String id;
        private String rankAllCount;
        private String redContent;
        private String type;
        /**
         * A plain string; nothing here ties it to redContent or blueContent.
         */
        private String winWinner;

        public String getAllCount() {
            return allCount;
        }

        public String getArenaName() {
            return arenaName;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public String getBlueContent() {
            return blueContent;
        }

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getRankAllCount() {
            return rankAllCount;
        }

        public String getRedContent() {
            return redContent;
        }

        public String getType() {
            return type;
        }

        public String getWinWinner() {
            return winWinner;
        }
    }
}
