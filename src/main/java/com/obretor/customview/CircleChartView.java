/*
 * Draws a donut chart. onDraw sums the values from setNumbers, then walks them in order, turning
 * each one into a clockwise arc whose sweep is its share of 360 degrees, with colours cycling
 * through COLORS. setNumbers swaps in the list and requests a redraw; nothing is drawn while the
 * total is zero or below.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形图: a ring split into one arc per value of setNumbers, each arc's sweep its share of the
 * total, in the colours of the legend rows (first value first, clockwise from the top).
 */
public class CircleChartView extends View {
    /**
     * Arc colours by index; a sixth value reuses the first colour because the index wraps modulo
     * the array length.
     */
    private static final int[] COLORS = {0xFFEC6E7C, 0xFFFFB400, 0xFF6EC6EC, 0xFF8BD36E, 0xFFB28BEC};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Double> mNumbers = new ArrayList<>();

    public CircleChartView(Context context) {
        this(context, null);
    }

    public CircleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setNumbers(List<Double> numbers) {
        mNumbers = numbers;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double total = 0;
        for (Double number : mNumbers) {
            total += number;
        }
        // An empty list or all-zero values give a total of 0; returning here also avoids dividing
        // by it below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 6;
        mPaint.setStrokeWidth(stroke);
        // A square of side size is centred in the view and inset by half the stroke so the thick
        // stroke stays inside the bounds; for a 300x200 view, size is 200, stroke about 33.3, and
        // the oval runs from (66.7, 16.7) to (233.3, 183.3).
        RectF oval = new RectF((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        float start = -90;
        for (int i = 0; i < mNumbers.size(); i++) {
            // Values 1, 1, 2 give a total of 4 and sweeps of 90, 90 and 180 degrees, starting at
            // -90, the top of the ring.
            float sweep = (float) (360 * mNumbers.get(i) / total);
            mPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, mPaint);
            start += sweep;
        }
    }
}
