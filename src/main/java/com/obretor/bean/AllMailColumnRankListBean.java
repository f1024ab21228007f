/*
 * Holds one caller entry, a full ranking list and a separate three-entry list, all as public
 * fields of type RankUserBean.
 */
package com.obretor.bean;

import java.util.List;

public class AllMailColumnRankListBean {

    public RankUserBean own;
    public List<RankUserBean> rankList;
    public List<RankUserBean> threeList;

    /**
     * This is an inner class, not a static one, so each RankUserBean needs an enclosing
     * AllMailColumnRankListBean instance. Its rank and num values are Strings and must be parsed
     * before numeric comparison.
     */
    public class RankUserBean {

        public String badge;
        public String content;
        public String examine;
        public String headImg;
        public String headframe;
        public String nickName;
        public String num;
        public String rank;
        public String userId;
    }
}
