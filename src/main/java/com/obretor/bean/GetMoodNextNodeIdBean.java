/*
 * Wraps a data block whose public id and nodeId strings are read and written directly.
 */
package com.obretor.bean;

public class GetMoodNextNodeIdBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        public String id;
        public String nodeId;
    }
}
