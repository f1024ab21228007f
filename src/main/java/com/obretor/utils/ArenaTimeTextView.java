/*
 * Runs a once-per-second countdown toward a target time on the main thread. setTimes turns the
 * absolute target into remaining milliseconds and starts a handler chain. Each tick shows the raw
 * remaining count, uses DateUtil to split it into days, hours, minutes and seconds for the
 * callback, and posts itself again one second later. The chain reports endShowTime when the count
 * runs out or after stop() has been called, and detaching from the window drops any pending tick.
 */
package com.obretor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obretor.interfaceCallBack.DynamicToTimingCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArenaTimeTextView extends TextView {

    private String string;
    long Time;
    /**
     * Must be set through setTimes before any tick runs, because the handler calls it without a
     * null check.
     */
    private DynamicToTimingCallBack mDynamicToTimingCallBack;

    SimpleDateFormat format = new SimpleDateFormat("mm分ss秒");

    private boolean run = true;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (run) {
                        // Once the remaining time is zero or below, no tick is posted and the
                        // end is reported through endShowTime.
                        if (Time > 0) {
                            setText(Time + "");
                            String day, hours, minutes,second;
                            day = DateUtil.getDayByTimeStamp(Time) + "";
                            hours = DateUtil.getHoursByTimeStamp(Time) + "";
                            minutes = DateUtil.getMinutesByTimeStamp(Time) + "";
                            second = DateUtil.getSecondByTimeStamp(Time) + "";
                            mDynamicToTimingCallBack.startShowTime(day + "/" + hours + "/" + minutes + "/" + second);
                            // Counts down by a fixed step; for example, a remaining 90500 ms
                            // reports "0/0/1/30", and the next tick at 89500 reports "0/0/1/29".
                            Time -= 1000;
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            mDynamicToTimingCallBack.endShowTime();
                        }
                    } else {
                        mDynamicToTimingCallBack.endShowTime();
                    }
                    break;
            }
        }
    };

    public ArenaTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArenaTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ArenaTimeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }

    public void setTimes(long Time, String string, DynamicToTimingCallBack dynamicToTimingCallBack) {
        this.string = string;
        // The target is in epoch milliseconds; subtracting the current time gives the remaining
        // span the handler works from.
        this.Time = Time - new Date().getTime();
        this.mDynamicToTimingCallBack = dynamicToTimingCallBack;
        if (this.Time > 0) {
            // Dropping a queued tick first keeps a repeated call from running two chains that each
            // subtract a second.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            dynamicToTimingCallBack.endShowTime();
        }
    }

    public void stop() {
        this.run = false;
    }

}
