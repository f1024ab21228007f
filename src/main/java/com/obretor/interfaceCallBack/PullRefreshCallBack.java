/*
 * Hook without arguments that asks the implementer to reload its list.
 */
package com.obretor.interfaceCallBack;

/**
 * 下拉刷新回调
 */
public interface PullRefreshCallBack {
    void pullRefresh();
}
