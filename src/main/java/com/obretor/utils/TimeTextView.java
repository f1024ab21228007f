/*
 * A TextView that counts down to an end timestamp, refreshed once a second by a main-thread
 * Handler. setTimes turns the end time into remaining milliseconds in Time and posts message 0.
 * Each handled message renders Time in the style chosen by type, subtracts 1000 and posts itself
 * again until Time reaches zero. stop() clears run so the next tick ends the loop, and detaching
 * from the window drops any pending tick. The "hunDun" type reports its end through the
 * DynamicToTimingCallBack, while other types hide the view or leave the last text shown.
 */
package com.obretor.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obretor.interfaceCallBack.DynamicToTimingCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTextView extends TextView {
    /**
     * Remaining milliseconds; lowered by a fixed 1000 per tick rather than read again from the
     * clock.
     */
    long Time;
    /**
     * The pattern has only minute and second fields, so whole hours of the remaining time do not
     * appear in it.
     */
    SimpleDateFormat format = new SimpleDateFormat("mm分ss秒");
    private String type;
    /**
     * Checked on each tick; once cleared, the next message ends the loop instead of rendering.
     */
    private boolean run = true;
    private DynamicToTimingCallBack mCallBack;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (run) {
                    if (Time > 0) {
                        if("typeOne".equals(type)){
                            setText("去支付（还剩" + format.format(new Date(Time)) + "）");
                        }else if("xiuXi".equals(type)){
                            setText("写信休息中（" + format.format(new Date(Time)) + "）");
                        }else if("hunDun".equals(type)){
                            setText(getHoursByTimeStamp(Time) + "时" + getMinutesByTimeStamp(Time) + "分" + getSecondByTimeStamp(Time) + "秒");
                            // Under one hour (3,600,000 ms) the text switches to the first colour,
                            // otherwise to the second.
                            if(Time < 3600000){
                                setTextColor(Color.parseColor("#FFFFFC2A"));
                            }else {
                                setTextColor(Color.parseColor("#FFFFFFFF"));
                            }
                        }else {
                            setText(format.format(new Date(Time)));
                        }
                        // A next tick is posted only while Time was positive, which is what ends
                        // the loop once it reaches zero.
                        Time -= 1000;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }else {
                        // Other types simply stop updating here, leaving the last text visible.
                        if("hunDun".equals(type)){
                            mCallBack.endShowTime();
                        }
                    }
                } else {
                    // A stopped "hunDun" countdown still reports its end; other types hide the
                    // view instead.
                    if("hunDun".equals(type)){
                        mCallBack.endShowTime();
                    }else {
                        TimeTextView.this.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending message 0 breaks the self-reposting loop, so the handler stops updating
        // the detached view.
        handler.removeMessages(0);
    }

    /**
     * 传入结束时间戳（毫秒），初始化并开始计时
     *
     */
    public void setTimes(long times,String type) {
        this.type = type;
        // times is an absolute end time in epoch milliseconds; an end already past hides the view
        // without starting a tick.
        this.Time = times - new Date().getTime();
        if (Time > 0) {
            // Removing any queued tick first keeps a repeated call from running two loops that
            // each subtract 1000 per second.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            TimeTextView.this.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the two-argument form, but also stores the callback that "hunDun" calls at the end,
     * including when the end is already past.
     */
    public void setTimes(long times,String type,DynamicToTimingCallBack callBack) {
        this.type = type;
        this.mCallBack = callBack;
        this.Time = times - new Date().getTime();
        if (Time > 0) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            if("hunDun".equals(type)){
                mCallBack.endShowTime();
            }else {
                TimeTextView.this.setVisibility(View.GONE);
            }
        }
    }

    public void stop() {
        run = false;
    }

    public String getHoursByTimeStamp(long longs) {
        String hours = "00";
        try {
            long count = longs;
            // Whole hours, not capped at 24: 90,000,000 ms gives "25".
            hours = count / (60 * 60 * 1000) + "";
            hours = numAddZero(hours);
        }catch (Exception e){

        }
        return hours;
    }

    public String getMinutesByTimeStamp(long longs) {
        String minutes = "00";
        try {
            long count = longs;
            // Removes whole days, then keeps the minutes within the hour: for 3,725,000 ms that
            // leaves 125,000 ms past the hour and so "02".
            count = longs - count / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
            minutes = count % (60 * 60 * 1000) / (60 * 1000) + "";
            minutes = numAddZero(minutes);
        }catch (Exception e){

        }
        return minutes;
    }

    public String getSecondByTimeStamp(long longs) {
        String second = "00";
        try {
            long count = longs;
            count = longs - count / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24);
            // For 3,725,000 ms: 125,000 within the hour and 5,000 within the minute, so "05";
            // together with the two helpers above, the label reads 01时02分05秒.
            count = count % (60 * 60 * 1000) % (60 * 1000);
            second = count / 1000 + "";
            second = numAddZero(second);
        }catch (Exception e){

        }
        return second;
    }

    /**
     * 数字补0
     */
    public String numAddZero(String number) {
        // Pads values below 10 to two digits, so "5" becomes "05"; non-numeric input throws
        // NumberFormatException, which each caller's empty catch absorbs, keeping the value it had
        // computed so far.
        String str = "";
        if (Integer.parseInt(number) < 10) {
            str = "0" + number;
        } else {
            str = number + "";
        }
        return str;
    }
}
