/*
 * Describes one comment, with its reply target, author, content, reward data and several state
 * flags.
 */
package com.obretor.bean.bean2033Version;

public class HunDunCommentBean {

    public String id;
    /**
     * Typed as Object, so its runtime type depends on whatever fills it.
     */
    public Object createDate;
    public String replyId;
    public String replyUserName;
    public String replyUserHeadUrl;
    public String userId;
    public String userHeadUrl;
    public String userName;
    public String content;
    public String img;
    public String beans;
    public String twoUser;
    public String oneUser;
    /**
     * praiseCount and rewardCommentDate are ints and read 0 when unset.
     */
    public int praiseCount;
    public String sourceId;
    public String sourceType;
    public String state;
    public String rewardContent;
    public int rewardCommentDate;
    public String extPraise;
    public String extTake;
    public String extSee;
    public String extAccept;
    public String takeRead;
    /**
     * Boxed Boolean, so it can be null; unboxing a null throws.
     */
    public Boolean replySee;
    public String extDraw;
}
