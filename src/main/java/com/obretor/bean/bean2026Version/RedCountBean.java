/*
 * Pairs a title with an int count, both set through the constructor.
 */
package com.obretor.bean.bean2026Version;

public class RedCountBean {

    public RedCountBean(String title, int redCount) {
        this.title = title;
        this.redCount = redCount;
    }
    public String title;
    public int redCount;
}
