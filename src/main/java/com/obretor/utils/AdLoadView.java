/*
 * A ViewGroup that positions no children and holds a main-thread handler whose message 0 checks a
 * run flag; stop() clears that flag, and detaching keeps the framework's default behaviour.
 */
package com.obretor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AdLoadView extends ViewGroup {

    private View mAdvancedNativeView;

    private boolean isLoad = true;
    /**
     * Cleared only by stop(); read by the handler's case 0.
     */
    private boolean run = true;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (run) {
                    }
                    break;
            }
        }
    };

    public AdLoadView(Context context) {
        super(context);
    }

    public AdLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAdLoadView(Context context) {
    }

    public void stop() {
        run = false;
    }
}
