/*
 * Line chart drawn entirely in onDraw. The width inside the padding is split into equal slots, one
 * per entry of the longer of the X and Y lists, and each label and point is centred in its slot.
 * Labels sit on the bottom padding line, and the plotting band runs from the top padding down to
 * one and a half text heights above the bottom. Each Y value is scaled against setMaxYValue and
 * drawn as a dot, and one Path joins the dots.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 折线图: the X labels (setXItem) along the bottom and one point per Y value (setYItem), scaled
 * so setMaxYValue reaches the top, joined by a line.
 */
public class LineChartView extends View {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> mXItem = new ArrayList<>();
    private ArrayList<Integer> mYItem = new ArrayList<>();
    private int mMaxYValue = 0;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(0xFFEC6E7C);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setXItem(ArrayList<String> xItem) {
        mXItem = xItem;
        invalidate();
    }

    public void setYItem(ArrayList<Integer> yItem) {
        mYItem = yItem;
        invalidate();
    }

    public void setMaxYValue(int maxYValue) {
        mMaxYValue = maxYValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using the longer list keeps both series on the same slots when their sizes differ.
        int count = Math.max(mXItem.size(), mYItem.size());
        if (count == 0) {
            return;
        }
        float textHeight = mTextPaint.getTextSize() * 1.5f;
        float left = getPaddingLeft();
        // The top is moved down by the stroke width so a dot at the maximum stays inside the view.
        float top = getPaddingTop() + mLinePaint.getStrokeWidth();
        float chartHeight = getHeight() - getPaddingBottom() - textHeight - top;
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        for (int i = 0; i < mXItem.size(); i++) {
            canvas.drawText(mXItem.get(i), left + step * i + step / 2, getHeight() - getPaddingBottom(), mTextPaint);
        }
        Path path = new Path();
        // A maximum of 0 or less becomes 1, which avoids dividing by zero.
        int max = mMaxYValue > 0 ? mMaxYValue : 1;
        for (int i = 0; i < mYItem.size(); i++) {
            float x = left + step * i + step / 2;
            // Values above the maximum are pinned to the top; with a chartHeight of 100, a max of
            // 50 and a value of 25, the point sits 50 pixels below the top.
            float y = top + chartHeight - chartHeight * Math.min(mYItem.get(i), max) / max;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, mLinePaint.getStrokeWidth(), mLinePaint);
        }
        canvas.drawPath(path, mLinePaint);
    }
}
