/*
 * Delivers one boolean telling the implementer whether to jump.
 */
package com.obretor.listener;

/**
 * 是否跳转（豆子不足时）回调
 */
public interface ShowJumpSpareBean {
    void jump(boolean isJump);
}
