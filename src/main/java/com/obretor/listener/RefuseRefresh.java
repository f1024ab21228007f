/*
 * Reload hook that receives the id of the refused application.
 */
package com.obretor.listener;

/**
 * 拒绝申请后刷新数据回调
 */
public interface RefuseRefresh {
    void RefreshHttp(String id);
}
