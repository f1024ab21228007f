/*
 * Wraps a list of DataEntity rows, each with a name, a beans amount as text, a state string and an
 * int value that reads 0 when unset; unlike the other reply beans, it has no success flag.
 */
package com.obretor.bean;

import java.util.List;

public class TeShuJiangLiBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String beans;
        private String name;
        private String state;
        private int value;

        public String getBeans() {
            return beans;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public int getValue() {
            return value;
        }
    }
}
