/*
 * Read-only comment record with content, estimateDatetime, headUrl and userName, all Strings that
 * stay null until filled reflectively. It is distinct from the bean2026Version class of the same
 * name.
 */
package com.obretor.bean.old;

public class CommintItemBean {

    private String content;
    private String estimateDatetime;
    private String headUrl;
    private String userName;

    public String getContent() {
        return content;
    }

    public String getEstimateDatetime() {
        return estimateDatetime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserName() {
        return userName;
    }
}
