/*
 * Draws tick marks spaced mDistance apart, starting at the left padding; mDistance is fixed in the
 * constructor, so callers can read getDistance before layout to size matching views.
 */
package com.obretor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标尺: a ruler of 8 equal steps (the schedule's hours) with a tick at each step.
 * getDistance is the width of one step in px, known before layout (a tenth of the screen width),
 * so the schedule bars built beside it are 8 steps wide.
 */
public class MyRuleViews extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDistance;

    public MyRuleViews(Context context) {
        this(context, null);
    }

    public MyRuleViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tenth of the display width, e.g. 108 px on a 1080 px wide screen.
        mDistance = context.getResources().getDisplayMetrics().widthPixels / 10;
        mPaint.setColor(0xff999999);
    }

    public int getDistance() {
        return mDistance;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight();
        // Nine ticks, 0 through 8, bound the eight steps; each rises a third of the view's height
        // from the bottom.
        for (int i = 0; i <= 8; i++) {
            float x = getPaddingLeft() + i * mDistance;
            canvas.drawLine(x, bottom, x, bottom - bottom / 3, mPaint);
        }
    }
}
