/*
 * Draws five stars in equal cells, fills each in proportion to the score, and turns taps or drags
 * into a whole-star score. setStar clamps and stores the score that onDraw reads. onTouchEvent
 * works out the star under the finger and goes through setStar before telling the listener, so the
 * drawn and reported values agree. One shared Path is rebuilt for each star while drawing.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar. setStar shows a score (halves are drawn half filled); when the bar is
 * clickable a tap or drag sets the whole number of stars under the finger (at least 1) and
 * reports it through OnRatingChangeListener.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    /**
     * Reused for both the grey base star and the gold fill; its colour is set before each
     * drawPath.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * Score in stars, kept between 0 and 5 by setStar.
     */
    private float mStar = 0f;
    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public void setStar(float star) {
        // Out-of-range values are clamped, e.g. 7 becomes 5 and -1 becomes 0.
        mStar = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star wants a 20 dp square; at density 2 that is 40 pixels, so the preferred size is
        // 200×40 plus padding, which resolveSize fits to the parent's specs.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Stars are square, sized by the smaller of the cell width and the content height, and sit
        // at the top of the content area.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            float cy = getPaddingTop() + size / 2;
            buildStar(cx, cy, size / 2);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStarPath, mPaint);
            // Share of star i to fill: with a score of 3.5, stars 0–2 get 1, star 3 gets 0.5 and
            // star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, mStar - i));
            if (fill > 0) {
                mPaint.setColor(0xFFFFB400);
                canvas.save();
                // Clipping to the left part of the star's bounding square paints only that
                // fraction of it gold; save and restore drop the clip before the next star.
                canvas.clipRect(cx - size / 2, cy - size / 2, cx - size / 2 + size * fill, cy + size / 2);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Fills mStarPath with a five-pointed star: ten points 36 degrees apart, alternating between
     * the outer radius and an inner radius of 40% of it, starting at the top point (−90 degrees).
     */
    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled when the bar is clickable or a listener is set; otherwise the plain
        // View handling applies.
        if (!isClickable() && mOnRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // Cell index under the finger, plus one: with 100-pixel cells and no padding, x = 250
            // gives star 3. Touches beyond either end are clamped to 1 or 5, so touch can never
            // choose 0.
            int star = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
            star = Math.max(1, Math.min(STAR_COUNT, star));
            // The listener hears only changes, so a drag within one star reports once.
            if (star != mStar) {
                setStar(star);
                if (mOnRatingChangeListener != null) {
                    mOnRatingChangeListener.onRatingChange(star);
                }
            }
        }
        // Claiming the gesture keeps the move and up events coming.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
