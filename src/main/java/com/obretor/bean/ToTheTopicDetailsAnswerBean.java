/*
 * Subclass whose date, nickname and child list sit beside the inherited fields, so an instance can
 * be used wherever the parent type is expected.
 */
package com.obretor.bean;

import java.util.List;

/**
 * 话题详情页的回答：ToTheTopicDetailsAnswerBean2 的字段，加上旧页面读的三个键。
 */
public class ToTheTopicDetailsAnswerBean extends ToTheTopicDetailsAnswerBean2 {

    private String answerDate;
    /**
     * The element type is unknown, so callers must cast each item and can add nothing but null.
     */
    private List<?> childList;
    private String nickName;

    public String getAnswerDate() {
        return answerDate;
    }

    public List<?> getChildList() {
        return childList;
    }

    public String getNickName() {
        return nickName;
    }
}
