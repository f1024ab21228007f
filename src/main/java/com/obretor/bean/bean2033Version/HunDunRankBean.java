/*
 * One ranking row with user, rank and beans, all stored as strings.
 */
package com.obretor.bean.bean2033Version;

public class HunDunRankBean {

    public String userId;
    public String userName;
    public String headUrl;
    public String prohelper;
    public String rank;
    public String beans;
}
