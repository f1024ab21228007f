/*
 * Countdown listener: text updates of the remaining time, then an end signal.
 */
package com.obretor.interfaceCallBack;

/**
 * 倒计时回调：startShowTime 每次刷新剩余时间（"天/时/分/秒"），endShowTime 倒计时结束
 */
public interface DynamicToTimingCallBack {
    void startShowTime(String time);

    void endShowTime();
}
