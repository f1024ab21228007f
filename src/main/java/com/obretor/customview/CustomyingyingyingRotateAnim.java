/*
 * Rotates its view by 10·sin(2πt) degrees about the midpoint of its bottom edge, so the view tips
 * left and right while its base stays put; t = 0.25 gives +10 and t = 0.75 gives -10.
 */
package com.obretor.customview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Swinging animation for the talking bird: the view rocks between -10 and +10 degrees about the
 * middle of its bottom edge. Duration, repeat and interpolator are set by the caller.
 */
public class CustomyingyingyingRotateAnim extends Animation {
    private int mWidth;
    private int mHeight;

    public static CustomyingyingyingRotateAnim getCustomRotateAnim() {
        return new CustomyingyingyingRotateAnim();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // Both sizes are stored here because the pivot (width/2, height) needs them and
        // applyTransformation receives only the time and the Transformation.
        mWidth = width;
        mHeight = height;
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = (float) (Math.sin(interpolatedTime * Math.PI * 2) * 10);
        t.getMatrix().setRotate(degrees, mWidth / 2f, mHeight);
    }
}
