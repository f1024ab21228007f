/*
 * Reply with a success flag and a list of DataEntity items, each giving a code, a color and a name
 * plus a select value.
 */
package com.obretor.bean;

import java.util.List;

public class SelectQingXuListBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String emotionCode;
        private String emotionColor;
        private String emotionName;
        /**
         * select is a String, not a boolean, and it is the only field with a setter; it reads null
         * until it is assigned or filled in.
         */
        private String select;

        public String getEmotionCode() {
            return emotionCode;
        }

        public String getEmotionColor() {
            return emotionColor;
        }

        public String getEmotionName() {
            return emotionName;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }
}
