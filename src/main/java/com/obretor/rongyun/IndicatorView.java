/*
 * Draws a centered row of same-size dots, one per page, with the selected one in a second color.
 * setCount sets how many and keeps the selection in range, and setSelect moves the highlight. Its
 * measured height fits one dot plus spacing, and the width comes from the parent.
 */
package com.obretor.rongyun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots under the sticker pager: one dot per page (setCount), the selected page's dot
 * darker (setSelect).
 */
public class IndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int mCount;
    private int mSelect;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot radius of 3dp and gap of 8dp, converted to pixels once, for example 6px and 16px at
        // density 2.0.
        mRadius = 3 * density;
        mSpace = 8 * density;
    }

    public void setCount(int count) {
        mCount = count;
        // The selection is kept inside the new page count.
        mSelect = Math.max(0, Math.min(mSelect, count - 1));
        requestLayout();
        invalidate();
    }

    public void setSelect(int select) {
        // The value is not clamped, so an index outside 0 to count-1 highlights no dot.
        mSelect = select;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2.0 this is 12 + 32 = 44px plus vertical padding, the dot with a gap above
        // and below. resolveSize lets an exact or tighter parent spec win.
        int height = (int) (mRadius * 2 + mSpace * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page shows no dots.
        if (mCount <= 1) {
            return;
        }
        // With 3 dots at radius 6 and gap 16, the row is 3*12 + 2*16 = 68px wide. The first center
        // sits at (width - 68) / 2 + 6, and each later one is 28px further right.
        float rowWidth = mCount * mRadius * 2 + (mCount - 1) * mSpace;
        float x = (getWidth() - rowWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelect ? Color.parseColor("#FF666666") : Color.parseColor("#FFD9DADB"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mSpace;
        }
    }
}
