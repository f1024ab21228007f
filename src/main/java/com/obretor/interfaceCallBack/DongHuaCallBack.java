/*
 * Notification without arguments when an animation finishes; it carries no data.
 */
package com.obretor.interfaceCallBack;

/**
 * 动画结束回调
 */
public interface DongHuaCallBack {
    void animationEnd();
}
