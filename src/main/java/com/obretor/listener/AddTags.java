/*
 * Hands one tag string to the implementer through Addtag.
 */
package com.obretor.listener;

/**
 * 添加标签回调
 */
public interface AddTags {
    void Addtag(String tag);
}
