/*
 * Holds one comment's content, id and two names as read-only strings. ArticleCommintListBean keeps
 * a list of these as its childList.
 */
package com.obretor.bean;

public class ArticleCommintBean {

    private String content;
    private String dotoName;
    private String nickName;
    private String id;

    public String getContent() {
        return content;
    }

    public String getDotoName() {
        return dotoName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getId() {
        return id;
    }
}
