/*
 * One row of a daily ranking: the user's ids, nickname, avatar and school, a creation date, and
 * signs and praises counts kept as strings.
 */
package com.obretor.bean;

public class SignUpRankingDailyBean {

    private String createDate;
    private String headImg;
    private String id;
    /**
     * isPraise is the one int field and reads 0 when unset. Because signs and praises are strings,
     * arithmetic on them needs parsing first, and Integer.parseInt throws NumberFormatException on
     * null or non-digit text.
     */
    private int isPraise;
    private String nickname;
    private String praises;
    private String school;
    private String signs;
    private String userBaseId;

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraises() {
        return praises;
    }

    public String getSchool() {
        return school;
    }

    public String getSigns() {
        return signs;
    }

    public String getUserBaseId() {
        return userBaseId;
    }
}
