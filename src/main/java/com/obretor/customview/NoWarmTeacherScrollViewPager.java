/*
 * Same switchable swiping as a plain ViewPager with a flag: setNoScroll(true) makes onTouchEvent
 * and onInterceptTouchEvent return false, so drags never move the pages.
 */
package com.obretor.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the warm-teacher tabs whose swiping can be switched off with setNoScroll(true);
 * pages then change only
 * through setCurrentItem.
 */
public class NoWarmTeacherScrollViewPager extends ViewPager {
    /**
     * Starts false, so swiping works until the screen turns it off.
     */
    private boolean noScroll = false;

    public NoWarmTeacherScrollViewPager(Context context) {
        super(context);
    }

    public NoWarmTeacherScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Declining the touch here stops the pager from dragging even when a child leaves the
        // event unhandled.
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Not intercepting keeps child views receiving the full gesture while swiping is off.
        if (noScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(arg0);
    }
}
