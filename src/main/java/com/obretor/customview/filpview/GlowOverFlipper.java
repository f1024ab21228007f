/*
 * Keeps the page still during an over-flip and turns the drag into edge glows instead. Each drag
 * step in calculate pulls the top or bottom EdgeEffect, and draw paints whichever glow is still
 * running. overFlipEnded releases both glows so they fade on later frames. The over-flip amount is
 * only recorded, never applied as an offset.
 */
package com.obretor.customview.filpview;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Over-flip that keeps the page still and lights the edge being pulled (top when over-flipping
 * the first page, bottom past the last), fading when the over-flip ends.
 */
public class GlowOverFlipper implements OverFlipper {
    private final FlipView mFlipView;
    private final EdgeEffect mTopEdgeEffect;
    private final EdgeEffect mBottomEdgeEffect;
    private float mTotalOverFlip;

    public GlowOverFlipper(FlipView flipView) {
        mFlipView = flipView;
        mTopEdgeEffect = new EdgeEffect(flipView.getContext());
        mBottomEdgeEffect = new EdgeEffect(flipView.getContext());
    }

    @Override
    public float calculate(float overFlip, float size, float delta) {
        // Skips the pull when the view has no size yet, so the division below never runs with
        // zero.
        if (size > 0) {
            // A negative over-flip means pulling before the first page, so the top glows; zero or
            // positive lights the bottom. For example, delta -30 on size 600 pulls the top by
            // 0.05.
            if (overFlip < 0) {
                mTopEdgeEffect.onPull(Math.abs(delta) / size);
            } else {
                mBottomEdgeEffect.onPull(Math.abs(delta) / size);
            }
        }
        mTotalOverFlip = overFlip;
        // Returning 0 keeps the page from moving; the value kept above is only reported through
        // getTotalOverFlip.
        return 0;
    }

    @Override
    public boolean draw(Canvas canvas) {
        int width = mFlipView.getWidth();
        int height = mFlipView.getHeight();
        boolean more = false;
        if (!mTopEdgeEffect.isFinished()) {
            mTopEdgeEffect.setSize(width, height);
            more |= mTopEdgeEffect.draw(canvas);
        }
        if (!mBottomEdgeEffect.isFinished()) {
            int restore = canvas.save();
            // EdgeEffect draws along the top of its canvas, so a 180° turn about the centre puts
            // this glow on the bottom edge; restoreToCount undoes the turn.
            canvas.rotate(180, width / 2f, height / 2f);
            mBottomEdgeEffect.setSize(width, height);
            more |= mBottomEdgeEffect.draw(canvas);
            canvas.restoreToCount(restore);
        }
        // True while either glow is still animating, so the caller should draw another frame.
        return more;
    }

    @Override
    public void overFlipEnded() {
        mTopEdgeEffect.onRelease();
        mBottomEdgeEffect.onRelease();
        mTotalOverFlip = 0;
    }

    @Override
    public float getTotalOverFlip() {
        return mTotalOverFlip;
    }
}
