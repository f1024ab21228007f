/*
 * Progress ring drawn in two passes: a full circle as the track, then a clockwise arc from the top
 * whose sweep is mProgress over mMaxProgress. setmProgress invalidates directly and belongs on the
 * UI thread, while setProgressNotInUiThread and clear use postInvalidate.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as mProgress goes from 0 to mMaxProgress (the recording
 * or playing time). setProgressNotInUiThread may be called from any thread; clear empties it.
 */
public class HDCircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxProgress = 100;
    private int mProgress = 0;

    public HDCircleProgressView(Context context) {
        this(context, null);
    }

    public HDCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setmMaxProgress(int maxProgress) {
        // No redraw is requested here; the new maximum appears with the next progress update or
        // redraw.
        mMaxProgress = maxProgress;
    }

    public void setmProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setProgressNotInUiThread(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    public void clear() {
        mProgress = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        RectF oval = new RectF(half, half, getWidth() - half, getHeight() - half);
        // The track and the arc share one paint, so the colour is set before each pass.
        mPaint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, mPaint);
        mPaint.setColor(0xFFEC6E7C);
        // The sweep is capped at a full circle and is 0 when the maximum is 0 or less; 45 of 60
        // gives 270 degrees.
        float sweep = mMaxProgress > 0 ? 360f * Math.min(mProgress, mMaxProgress) / mMaxProgress : 0;
        canvas.drawArc(oval, -90, sweep, false, mPaint);
    }
}
