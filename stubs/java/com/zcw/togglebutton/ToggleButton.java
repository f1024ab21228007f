/*
 * Stand-in for com.zcw.togglebutton.ToggleButton (jcenter, not on Maven Central): an on/off
 * switch drawn as a rounded track with a round knob. A tap flips it and tells the
 * OnToggleChanged listener the new state; setToggleOn() switches it on from code without telling.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mToggleOn;
    private OnToggleChanged mOnToggleChanged;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mToggleOn = !mToggleOn;
                invalidate();
                if (mOnToggleChanged != null) {
                    mOnToggleChanged.onToggle(mToggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        mOnToggleChanged = onToggleChanged;
    }

    public void setToggleOn() {
        mToggleOn = true;
        invalidate();
    }

    /**
     * The knob jumps with no sliding animation, and the colours are fixed. The library animates
     * the switch and reads its colours from layout attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mToggleOn ? Color.parseColor("#4EBB7F") : Color.parseColor("#DADBDA"));
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        float radius = h / 2 - 2;
        canvas.drawCircle(mToggleOn ? w - h / 2 : h / 2, h / 2, radius, mPaint);
    }
}
