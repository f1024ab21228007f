/*
 * Holds one banner's image, link, media type, type, link name, id, sort number and title as
 * strings. The first four have getters and setters. hrefName, id, sortNum and title have setters
 * only, so outside code can store them but not read them back.
 */
package com.obretor.bean;

public class BannerBean {

    private String bannerImg;
    private String hrefUrl;
    private String mediaType;
    private String type;
    private String hrefName;
    private String id;
    /**
     * sortNum is a String, so comparing it as text puts "10" before "9".
     */
    private String sortNum;
    private String title;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHrefName(String hrefName) {
        this.hrefName = hrefName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
