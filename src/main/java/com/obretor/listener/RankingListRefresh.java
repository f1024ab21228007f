/*
 * Reload hook without arguments for the ranking list; it passes no data.
 */
package com.obretor.listener;

/**
 * 刷新数据回调
 */
public interface RankingListRefresh {
    void RefreshHttp();
}
