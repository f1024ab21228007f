/*
 * Shows how long a sender has been waiting, updating the text once per second on the main thread.
 * setTimes() computes the elapsed time and starts a handler loop that reschedules itself each
 * second. stop() ends the loop at the next tick, and detaching the view drops any pending tick.
 */
package com.obretor.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obretor.utils.DateUtil;

import java.text.SimpleDateFormat;

/**
 * 精确到秒的 TextView
 */
public class ZhenJiShiTimeTextView extends TextView {
    long Time;
    private String text;
    SimpleDateFormat format;

    public ZhenJiShiTimeTextView(Context context) {
        super(context);
        format = new SimpleDateFormat("HH时mm分ss秒");
    }

    public ZhenJiShiTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        format = new SimpleDateFormat("HH时mm分ss秒");
    }

    public ZhenJiShiTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        format = new SimpleDateFormat("HH时mm分ss秒");
    }

    /**
     * 时间在不断的改变
     */
    private boolean run = true;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                if (run) {
                    // Elapsed time advances by adding 1000 on each tick rather than rereading the
                    // clock: a start 5000 ms ago shows 5000, then 6000, 7000 and so on.
                    long waitedMillis = Time;
                    if (waitedMillis > 0) {
                        setText("来信者已等待    " + DateUtil.getDateDiff(waitedMillis));
                        Time += 1000;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    setVisibility(View.VISIBLE);
                }
            }
        }
    };

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }

    /**
     * @param endTime 起始时间戳，已等待时长从此算起
     */
    public void setTimes(long endTime, String text) {
        this.text = text;
        this.Time = System.currentTimeMillis() - endTime;
        if (Time > 0) {
            // Clearing pending ticks first keeps a second setTimes() call from starting a parallel
            // loop.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            // A start time now or in the future starts no loop and only makes the view visible.
            this.setVisibility(View.VISIBLE);
        }
    }

    public void stop() {
        run = false;
    }
}
