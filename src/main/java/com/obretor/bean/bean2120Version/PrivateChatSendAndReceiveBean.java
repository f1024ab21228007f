/*
 * Five public String fields, read and written directly, with no logic.
 */
package com.obretor.bean.bean2120Version;

public class PrivateChatSendAndReceiveBean {

    public String sendUserParentId;
    public String state;
    public String toUserIsHelper;
    public String toUserParentId;
    public String type;
}
