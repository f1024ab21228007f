/*
 * Pairs a date string with a week string. Both are set once in the constructor and exposed through
 * getters.
 */
package com.obretor.bean;

public class CounselorWeekDateBean {

    private String date;
    private String week;

    public CounselorWeekDateBean(String date, String week) {
        this.date = date;
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }
}
