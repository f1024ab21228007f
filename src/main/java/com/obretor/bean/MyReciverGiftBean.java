/*
 * Holds one received gift with its name, image, quantity, date and owner, and the giver's head
 * image and name; all fields are text with getters only and null unless set reflectively.
 */
package com.obretor.bean;

public class MyReciverGiftBean {

    private String atten;
    private String createDate;
    private String giftImg;
    private String giftName;
    private String id;
    private String quantity;
    private String userId;
    private String gHeadImg;
    private String gName;

    public String getAtten() {
        return atten;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getId() {
        return id;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * getgHeadImg and getgName keep the field's lowercase g right after get.
     */
    public String getgHeadImg() {
        return gHeadImg;
    }

    public String getgName() {
        return gName;
    }
}
