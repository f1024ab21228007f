/*
 * Rotates its view by 20·sin(2πt) degrees about the centre of its top edge, so one pass swings out
 * one way, back through zero, out the other way and back again.
 */
package com.obretor.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Swinging animation for the hanging lamp: the view rocks between -20 and +20 degrees about the
 * middle of its top edge. Duration, repeat and interpolator are set by the caller.
 */
public class CustomRotateAnim extends Animation {
    private int mWidth;

    public static CustomRotateAnim getCustomRotateAnim() {
        return new CustomRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // The width is kept here because the pivot needs it and applyTransformation receives only
        // the time.
        mWidth = width;
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // t = 0.25 gives +20 degrees and t = 0.75 gives -20, while 0, 0.5 and 1 give 0, so
        // repeated passes join smoothly.
        float degrees = (float) (Math.sin(interpolatedTime * Math.PI * 2) * 20);
        t.getMatrix().setRotate(degrees, mWidth / 2f, 0);
    }
}
