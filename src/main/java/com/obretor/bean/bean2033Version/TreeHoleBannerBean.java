/*
 * Banner entry with image, link, state and type, plus a long creation time.
 */
package com.obretor.bean.bean2033Version;

public class TreeHoleBannerBean {

    public String id;
    public String img;
    public String state;
    public long createDate;
    public String url;
    public String type;
}
