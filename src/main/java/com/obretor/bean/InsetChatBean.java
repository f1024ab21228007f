/*
 * Holds one public content string, null until assigned; no methods.
 */
package com.obretor.bean;

public class InsetChatBean {
    public String content;
}
