/*
 * Holds a single creation date, kept as an unparsed string.
 */
package com.obretor.bean;

public class UserSignBean {
    String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
