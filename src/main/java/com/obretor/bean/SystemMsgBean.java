/*
 * One system message with content, a creation date, a type and an hrefId. All are read-only
 * strings, and the date is not parsed.
 */
package com.obretor.bean;

public class SystemMsgBean {

    private String content;
    private String createDate;
    private String hrefId;
    private String type;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHrefId() {
        return hrefId;
    }

    public String getType() {
        return type;
    }
}
