/*
 * Public-field comment record whose childList holds nested replies of the smaller ChildListBean
 * shape. The two share reply, badge and visibility fields, but only the outer type carries counts,
 * ids and praise data.
 */
package com.obretor.bean.bean2130Version;

import java.util.List;

public class CommentOnTheMiddleBuildingBean {

    public int backCount;
    public List<ChildListBean> childList;
    public String content;
    public String del;
    public String extAccept;
    public String headImg;
    public String id;
    public String img;
    public String isPraise;
    public String nickname;
    public String oneBadge;
    public String oneUser;
    public int praises;
    public String questionId;
    public String reNickname;
    /**
     * reSee and see are boxed Boolean values, so they can be null; unboxing a null one in a
     * condition throws NullPointerException.
     */
    public Boolean reSee;
    public String reUserId;
    public int rewardCommentDate;
    public Boolean see;
    public String twoBadge;
    public String twoUser;
    public String userId;

    public static class ChildListBean {

        public String content;
        public String del;
        public String img;
        public String nickname;
        public String oneBadge;
        public String oneUser;
        public String reNickname;
        public Boolean reSee;
        public String reUserId;
        public Boolean see;
        public String twoBadge;
        public String twoUser;
        public String userId;
    }
}
