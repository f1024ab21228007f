/*
 * Mutable record for one sent gift: gift name, image, quantity and date, the ids, the other
 * party's head image and name, plus a beans amount. Every field has a setter, so an instance can
 * be built by hand as well as filled reflectively.
 */
package com.obretor.bean;

public class MySendGiftBean {

    private String createDate;
    private String giftImg;
    private String giftName;
    /**
     * quantity and beans are held as text; parse them before doing arithmetic.
     */
    private String quantity;
    private String userGiftId;
    private String gHeadImg;
    private String gName;
    private String beans;
    private String id;
    private String userId;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(String userGiftId) {
        this.userGiftId = userGiftId;
    }

    public String getgHeadImg() {
        return gHeadImg;
    }

    /**
     * setgHeadImg and setgName keep the field's lowercase g, matching getgHeadImg and getgName.
     */
    public void setgHeadImg(String gHeadImg) {
        this.gHeadImg = gHeadImg;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
