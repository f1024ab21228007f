/*
 * One callback that receives the content string once posting succeeds.
 */
package com.obretor.interfaceCallBack;

/**
 * 评论、回复成功回调
 */
public interface CommentAndReplyCallBack {
    void commentSuccess(String content);
}
