/*
 * Wraps a success flag and a data block with orders, price, times and weeks, all read-only
 * strings.
 */
package com.obretor.bean;

public class AtOnceAppointmentBean {

    private DataEntity data;
    private boolean success;

    public DataEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String orders;
        /**
         * price is a String, so any arithmetic needs parsing first and must cope with a null or
         * non-numeric value.
         */
        private String price;
        private String times;
        private String weeks;

        public String getOrders() {
            return orders;
        }

        public String getPrice() {
            return price;
        }

        public String getTimes() {
            return times;
        }

        public String getWeeks() {
            return weeks;
        }
    }
}
