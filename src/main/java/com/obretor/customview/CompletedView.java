/*
 * Draws a single arc whose length follows setProgress over setTotalProgress, starting at the top
 * and running clockwise; both setters use postInvalidate, so they may be called off the UI thread.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress of the audio recording: the arc covers progress/totalProgress of the ring,
 * clockwise from the top.
 */
public class CompletedView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotalProgress = 100;
    private int mProgress = 0;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp, converted to pixels with the screen density.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFEC6E7C);
    }

    public void setTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the outer edge of the ring inside the view.
        RectF oval = new RectF(half, half, getWidth() - half, getHeight() - half);
        // Progress above the total is capped to a full circle, and a total of 0 or less draws
        // nothing instead of dividing by zero; 30 of 120 gives 90 degrees.
        float sweep = mTotalProgress > 0 ? 360f * Math.min(mProgress, mTotalProgress) / mTotalProgress : 0;
        canvas.drawArc(oval, -90, sweep, false, mPaint);
    }
}
