/*
 * Built once with an id, a title and content, and has no setters. title and content have getters,
 * while id is stored but never exposed.
 */
package com.obretor.bean;

public class CbtBean {

    private String content;
    private String title;
    private String id;

    public CbtBean(String id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
