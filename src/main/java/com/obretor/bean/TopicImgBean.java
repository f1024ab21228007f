/*
 * Settable holder of a single image url string.
 */
package com.obretor.bean;

public class TopicImgBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
