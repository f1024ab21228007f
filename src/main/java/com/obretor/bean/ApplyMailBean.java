/*
 * Carries four read-only strings. The field named getNickname gets the accessor getGetNickname
 * under the usual get-prefix rule.
 */
package com.obretor.bean;

public class ApplyMailBean {

    private String apUserId;
    private String content;
    private String getNickname;
    private String userId;

    public String getApUserId() {
        return apUserId;
    }

    public String getContent() {
        return content;
    }

    public String getGetNickname() {
        return getNickname;
    }

    public String getUserId() {
        return userId;
    }
}
