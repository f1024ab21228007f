/*
 * Describes one list entry, with its poster, media, bean totals, countdown times and VIP
 * decorations.
 */
package com.obretor.bean.bean2033Version;

public class HunDunListBean {

    public String id;
    /**
     * Compared as text, so the strings "0" and "1" are what to test.
     */
    public String type;//0:没更新，1：有更新
    public String headUrl;
    public String userName;
    public String status;
    public String content;
    public String videoTime;
    public String url;
    public String bgkImg;
    public String downType;
    public String userId;
    /**
     * Bean amounts are strings and need parsing before any arithmetic.
     */
    public String rewardBeans;
    public String sumBeans;
    public String assBeans;//被助力圆豆数
    public String assCount;//被助力人数
    public String extAss;
    public String acceptCommentId;
    public String mutAttention;
    public String accept;
    public String extRead;
    public String commentCount;
    public String extAttention;//是否被关注了
    public String extSee;//是否被查看了
    /**
     * Primitive longs, so an unset time reads 0.
     */
    public long downTimeOne;
    public long downTimeTwo;
    public String assHeadUrl;
    public String tags;
    /**
     * Holds codes such as 39, 399 and 301, with "0" meaning none, compared as strings.
     */
    public String newLogo;//图标：39：from你所在的城市，399：hot十分热门，301：最新,0:没有
    public String vipMedal;//勋章
    public String vipIdentity;//称号
    public String vipHeadframe;//头像框
}
