/*
 * Serializable result holding a content string and a url. Both can be set, so it can be built in
 * code and written to an object stream.
 */
package com.obretor.bean;

import java.io.Serializable;

public class TestResutBean implements Serializable {

    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
