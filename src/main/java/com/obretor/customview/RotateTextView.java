/*
 * Draws ordinary TextView content rotated about the view's centre; setDegrees stores the angle and
 * invalidate makes onDraw apply it.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn rotated by setDegrees degrees about its centre (the corner labels).
 */
public class RotateTextView extends TextView {
    private int mDegrees = 0;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegrees(int degrees) {
        mDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The rotation affects drawing only: measured size and touch area stay those of the
        // upright text, and save/restore keep it from reaching later drawing.
        canvas.rotate(mDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
