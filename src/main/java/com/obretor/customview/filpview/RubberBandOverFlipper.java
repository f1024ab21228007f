/*
 * Moves the page with the drag but damps each step more the further it has already over-flipped,
 * and caps it at a fraction of the view size. The running total resets to 0 when the over-flip
 * ends.
 */
package com.obretor.customview.filpview;

import android.graphics.Canvas;

/**
 * Over-flip that lets the page follow the finger with growing resistance, never past a fifth of
 * the view's size, and springs back when it ends. It draws nothing itself.
 */
public class RubberBandOverFlipper implements OverFlipper {
    private static final float MAX_OVER_FLIP_FRACTION = 0.2f;
    private float mTotalOverFlip;

    @Override
    public float calculate(float overFlip, float size, float delta) {
        float max = size * MAX_OVER_FLIP_FRACTION;
        // Resistance falls linearly from 1 at rest to 0 at the cap. For example, size 1000 gives
        // max 200; at total 100 the resistance is 0.5, so a delta of 20 adds 10.
        float resistance = 1 - Math.min(1f, Math.abs(mTotalOverFlip) / max);
        mTotalOverFlip += delta * resistance;
        if (Math.abs(mTotalOverFlip) > max) {
            // The cap keeps the direction and clamps only the magnitude.
            mTotalOverFlip = Math.signum(mTotalOverFlip) * max;
        }
        return mTotalOverFlip;
    }

    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }

    @Override
    public void overFlipEnded() {
        mTotalOverFlip = 0;
    }

    @Override
    public float getTotalOverFlip() {
        return mTotalOverFlip;
    }
}
