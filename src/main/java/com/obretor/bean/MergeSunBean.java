/*
 * Pairs a text value, sunCount, with an int, fanDouCount; the constructor sets both, and the
 * setters can replace either one later.
 */
package com.obretor.bean;

public class MergeSunBean {

    private String sunCount;
    private int fanDouCount;

    /**
     * The only constructor takes both values, so no instance exists without them being passed in,
     * although sunCount may still be null.
     */
    public MergeSunBean(String sunCount, int fanDouCount) {
        this.sunCount = sunCount;
        this.fanDouCount = fanDouCount;
    }

    public String getSunCount() {
        return sunCount;
    }

    public void setSunCount(String sunCount) {
        this.sunCount = sunCount;
    }

    public int getFanDouCount() {
        return fanDouCount;
    }

    public void setFanDouCount(int fanDouCount) {
        this.fanDouCount = fanDouCount;
    }
}
