/*
 * Holds giftNames, gHeadImg and gName as read-only strings. The accessors keep the lowercase g, as
 * in getgHeadImg and getgName.
 */
package com.obretor.bean;

public class GiftOrderRankingBean {

    private String giftNames;
    private String gHeadImg;
    private String gName;

    public String getGiftNames() {
        return giftNames;
    }

    public String getgHeadImg() {
        return gHeadImg;
    }

    public String getgName() {
        return gName;
    }
}
