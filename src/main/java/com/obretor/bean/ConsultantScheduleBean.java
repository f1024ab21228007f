/*
 * Holds a dayName string, a canBespeak flag and a list of ConsultantScheduleItemBean entries, each
 * read and written through accessor pairs.
 */
package com.obretor.bean;

import java.util.List;

public class ConsultantScheduleBean {
    private boolean canBespeak;
    private String dayName;
    private List<ConsultantScheduleItemBean> daySetList;

    public boolean isCanBespeak() {
        return canBespeak;
    }

    public void setCanBespeak(boolean canBespeak) {
        this.canBespeak = canBespeak;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<ConsultantScheduleItemBean> getDaySetList() {
        return daySetList;
    }

    public void setDaySetList(List<ConsultantScheduleItemBean> daySetList) {
        this.daySetList = daySetList;
    }
}
