/*
 * Wraps a success flag and a data block that holds an int exp and an id string. Both levels are
 * read-only from outside the class.
 */
package com.obretor.bean;

public class ApplyTreeBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private int exp;
        private String id;

        public int getExp() {
            return exp;
        }

        public String getId() {
            return id;
        }
    }
}
