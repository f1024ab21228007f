/*
 * Eight public String fields with no accessors or logic, so every value is text and null until
 * assigned.
 */
package com.obretor.bean.bean2120Version;

public class PrivateChatAttentionBean {

    public String attenIsHelper;
    public String existence;
    public String extAtten;
    public String id;
    public String isSendAttenMessage;
    public String matchExamine;
    public String roleHeadUrl;
    public String taIsMyFans;
}
