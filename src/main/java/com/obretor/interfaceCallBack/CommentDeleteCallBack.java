/*
 * Notification without arguments; the deleted comment's identity is not passed along.
 */
package com.obretor.interfaceCallBack;

/**
 * 评论删除成功回调
 */
public interface CommentDeleteCallBack {
    void commentDelete();
}
