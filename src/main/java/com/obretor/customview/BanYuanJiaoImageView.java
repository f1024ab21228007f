/*
 * Clips the ImageView's drawing to a rectangle with rounded top corners and square bottom corners,
 * rebuilt on each draw from the view's current size.
 */
package com.obretor.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 半圆角 ImageView: the picture is clipped with rounded top corners and square bottom corners.
 */
public class BanYuanJiaoImageView extends ImageView {
    private final Path mPath = new Path();

    public BanYuanJiaoImageView(Context context) {
        super(context);
    }

    public BanYuanJiaoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanYuanJiaoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 10 dp converted to pixels: at density 2.0, r is 20.
        float r = 10 * getResources().getDisplayMetrics().density;
        mPath.reset();
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left; the reset
        // above keeps shapes from piling up across draws.
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restoring the canvas limits the clip to this view's own drawing.
        canvas.restoreToCount(save);
    }
}
