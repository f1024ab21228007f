/*
 * GridView that measures to the full height of all its rows, and leaves touches on empty space
 * unconsumed so that views above it can handle them.
 */
package com.obretor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CanDoBlankGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public CanDoBlankGridView(Context context) {
        this(context, null);
    }

    public CanDoBlankGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanDoBlankGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds next to its two mode
        // bits, so AT_MOST lets the grid take all the height its rows need instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // A disabled grid still consumes touches if it is clickable or long-clickable.
        if (!isEnabled()) {
            return (isClickable() || isLongClickable());
        }

        int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

        // 点击空白处：仍交给父类处理，但不消费事件
        if (motionPosition == INVALID_POSITION) {
            // Returning false for ACTION_DOWN means this view receives no further events of that
            // gesture.
            super.onTouchEvent(ev);
            return false;
        }

        return super.onTouchEvent(ev);
    }
}
