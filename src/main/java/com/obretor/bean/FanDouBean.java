/*
 * Declares only a nested DataEntity with beans, days and name as strings and value as an int. The
 * outer class carries no fields, so callers name FanDouBean.DataEntity directly.
 */
package com.obretor.bean;

public class FanDouBean {


    public static class DataEntity {

        private String beans;
        private String days;
        private String name;
        private int value;

        public String getBeans() {
            return beans;
        }

        public String getDays() {
            return days;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
