/*
 * A ScrollView with a switch that, when on, makes it neither intercept nor handle touch events, so
 * touches go to its children instead of scrolling it.
 */
package com.obretor.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling the page can switch off (the letter WebView inside then gets the
 * touches).
 */
public class NoScrollView extends ScrollView {

    /**
     * Starts false, so the view scrolls normally until setNoScroll(true).
     */
    private boolean mNoScroll = false;

    public NoScrollView(Context context) {
        super(context);
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNoScroll(boolean noScroll) {
        this.mNoScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child that received the down event.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also reports the event as unconsumed.
        return !mNoScroll && super.onTouchEvent(ev);
    }
}
