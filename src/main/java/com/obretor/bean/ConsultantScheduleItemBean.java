/*
 * Holds left and width as strings and a setting flag, all read-only from outside the class.
 */
package com.obretor.bean;

public class ConsultantScheduleItemBean {

    private String left;
    private String width;
    private boolean setting;

    public String getLeft() {
        return left;
    }

    public String getWidth() {
        return width;
    }

    public boolean isSetting() {
        return setting;
    }
}
