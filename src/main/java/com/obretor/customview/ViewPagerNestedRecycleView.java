/*
 * A RecyclerView that never intercepts the initial press and always claims it when it reaches its
 * own touch handling. Both overrides still pass the down to RecyclerView so its tracking state
 * starts, and all other actions keep the default handling.
 */
package com.obretor.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerNestedRecycleView extends RecyclerView {

    public ViewPagerNestedRecycleView(Context context) {
        super(context);
    }

    public ViewPagerNestedRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerNestedRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false lets the press reach child views, while the super call still records the
        // touch start for later intercept decisions.
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            //按下时不拦截
            super.onInterceptTouchEvent(e);
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true for the down keeps the rest of the gesture coming to this view, whatever
        // the superclass returned.
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            super.onTouchEvent(e);
            return true;
        }
        return super.onTouchEvent(e);
    }
}
