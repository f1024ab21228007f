/*
 * Read-only record of a banner's image, link target, media type and type, all Strings reached
 * through getters and null for any field never filled.
 */
package com.obretor.bean;

public class InformationBannerBean {

    private String bannerImg;
    private String hrefUrl;
    private String mediaType;
    private String type;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getType() {
        return type;
    }
}
