/*
 * Read-only record of a list item with its title, summary, content, author, media, praise and view
 * data. Only summary has a setter, so it is the one field callers can replace after the object is
 * filled.
 */
package com.obretor.bean;

public class InformationListBean {

    private String answers;
    private String author;
    private String bannerImg;
    private String content;
    private String createDate;
    /**
     * isPraise is an int that defaults to 0. praises, answers and pageView are Strings and read as
     * null when absent.
     */
    private int isPraise;
    private String mediaSrc;
    private String pageView;
    private String praises;
    private String summary;
    private String title;
    private String type;
    private String id;

    public String getAnswers() {
        return answers;
    }

    public String getAuthor() {
        return author;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getMediaSrc() {
        return mediaSrc;
    }

    public String getPageView() {
        return pageView;
    }

    public String getPraises() {
        return praises;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
