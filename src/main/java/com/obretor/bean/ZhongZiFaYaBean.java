/*
 * Carries a success flag and a list of user entries, each with a userId, nickname, headImg and
 * seeds value, all exposed through getters only.
 */
package com.obretor.bean;

import java.util.List;

public class ZhongZiFaYaBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String headImg;
        private String nickname;
        /**
         * seeds is a String even if it holds a number; parse it before summing.
         */
        private String seeds;
        private String userId;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSeeds() {
            return seeds;
        }

        public String getUserId() {
            return userId;
        }
    }
}
