/*
 * Delivers the goods count as a display string, not a number.
 */
package com.obretor.listener;

/**
 * 显示商品数量回调
 */
public interface GoodsCount {
    void showGoodCount(String count);
}
