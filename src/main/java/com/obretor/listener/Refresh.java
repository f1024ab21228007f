/*
 * General reload hook without arguments; the implementer decides what to fetch.
 */
package com.obretor.listener;

/**
 * 刷新数据回调
 */
public interface Refresh {
    void RefreshHttp();
}
