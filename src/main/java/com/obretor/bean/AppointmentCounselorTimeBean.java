/*
 * Wraps a success flag and a list of time entries, each with day, day name, time and useable, all
 * kept as strings.
 */
package com.obretor.bean;

import java.util.List;

public class AppointmentCounselorTimeBean {

    private List<DataEntity> data;
    private boolean success;

    public List<DataEntity> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEntity {

        private String day;
        private String dayName;
        private String time;
        /**
         * useable is a String rather than a boolean, so callers compare its text instead of
         * testing it directly.
         */
        private String useable;

        public String getDay() {
            return day;
        }

        public String getDayName() {
            return dayName;
        }

        public String getTime() {
            return time;
        }

        public String getUseable() {
            return useable;
        }
    }
}
