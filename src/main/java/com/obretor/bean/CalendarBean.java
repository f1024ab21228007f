/*
 * Mutable calendar cell holding a date string, an int form of the date, a position index and a
 * selected flag.
 */
package com.obretor.bean;

public class CalendarBean {

    private String date;
    private int dateInt;
    private int index;
    /**
     * selected starts false and changes only through setSelected, so a caller that moves a
     * selection must clear the old cell itself.
     */
    private boolean selected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDateInt() {
        return dateInt;
    }

    public void setDateInt(int dateInt) {
        this.dateInt = dateInt;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
