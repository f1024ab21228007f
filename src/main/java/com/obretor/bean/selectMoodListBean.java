/*
 * Response with a module string, a success flag and a list of nodes, each holding an id, a title
 * and a nextNodeId.
 */
package com.obretor.bean;

import java.util.List;

/**
 * The class name starts lowercase, so references must match that exact case.
 */
public class selectMoodListBean {

    private String module;
    private boolean success;
    private List<DataEntity> data;

    public String getModule() {
        return module;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String nextNodeId;
        private String title;

        public String getId() {
            return id;
        }

        public String getNextNodeId() {
            return nextNodeId;
        }

        public String getTitle() {
            return title;
        }
    }
}
