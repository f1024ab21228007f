/*
 * Signals that page loading finished; neither a URL nor a status is passed.
 */
package com.obretor.interfaceCallBack;

/**
 * 网页加载完成回调
 */
public interface WebViewLoadCompleteCallBack {
    void complete();
}
