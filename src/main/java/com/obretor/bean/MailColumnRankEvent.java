/*
 * Bundles a type string with one AllMailColumnRankListBean.RankUserBean in two public fields that
 * the constructor sets directly and callers can also reassign.
 */
package com.obretor.bean;

public class MailColumnRankEvent {

    public String type;
    public AllMailColumnRankListBean.RankUserBean mRankUserBean;

    public MailColumnRankEvent(String type, AllMailColumnRankListBean.RankUserBean rankUserBean) {
        this.type = type;
        mRankUserBean = rankUserBean;
    }
}
