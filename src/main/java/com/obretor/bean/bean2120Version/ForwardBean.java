/*
 * Plain holder of nine public String fields; any code can read or overwrite them directly.
 */
package com.obretor.bean.bean2120Version;

public class ForwardBean {

    public String content;
    public String getUserId;
    public String id;
    public String img;
    public String nickName;
    public String state;
    public String type;
    public String uState;
    public String userId;
}
