/*
 * Read-only name and value pair of strings, both null until populated.
 */
package com.obretor.bean;

public class TiwenTagBean {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
