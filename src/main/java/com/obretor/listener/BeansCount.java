/*
 * Delivers the required bean count as a string, not a number.
 */
package com.obretor.listener;

/**
 * 显示所需豆子数回调
 */
public interface BeansCount {
    void showBeansCount(String count);
}
