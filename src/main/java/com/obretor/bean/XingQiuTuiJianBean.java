/*
 * Same success-plus-list shape as XingQiuTagBean, but each entry carries only an id and a title.
 * data stays null until filled reflectively.
 */
package com.obretor.bean;

import java.util.List;

public class XingQiuTuiJianBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
