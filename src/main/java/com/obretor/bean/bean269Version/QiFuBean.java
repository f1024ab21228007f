/*
 * Public-field record whose modelList holds further QiFuBean instances, so one type describes both
 * an entry and its nested models.
 */
package com.obretor.bean.bean269Version;

import java.util.List;

public class QiFuBean {

    public String badge;
    public String content;
    public String contentId;
    public long createTime;
    public String examine;
    public String extPraise;
    public String isHelper;
    public List<QiFuBean> modelList;
    /**
     * Boxed Integer, so it may be null, and unboxing a null value throws.
     */
    public Integer praiseNum;
    public String prayBrightImg;
    public String prayDarkImg;
    public String prayId;
    public String prayName;
    public String prayPrice;
    public String roleHeadUrl;
    public String username;
    public String vipHeadframe;
    public String vipIdentity;
    public String vipMedal;
}
