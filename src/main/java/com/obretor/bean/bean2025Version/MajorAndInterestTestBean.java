/*
 * Describes one test entry with its category, report and result data, display images, and
 * comments.
 */
package com.obretor.bean.bean2025Version;

import com.obretor.bean.TodayStudyListBean;

import java.util.List;

public class MajorAndInterestTestBean {

    public String categoryName;
    public String id;
    public String testCount;
    public String reportId;
    public long createDate;
    public String resultTitle;
    public String sclName;
    public String nextPageNO;
    public String testId;
    public String wordImg;//字密码
    public String floatImg;//漂浮图
    public String bottomImg;//底部图
    public String backImg;//背景图
    public String summary;//摘要
    public String commentCount;
    /**
     * Reuses the comment entity nested in TodayStudyListBean.DataEntity, so changes to that class
     * change this list's shape.
     */
    public List<TodayStudyListBean.DataEntity.CommentListEntity> commentList;

}
