/*
 * Floating-icon effect. startDiverges asks the DivergeViewProvider for a bitmap, records a Diverge
 * with start, end and a random control point, and starts a 3-second ValueAnimator that writes its
 * fraction into that Diverge and invalidates. onDraw walks every live Diverge, places its bitmap
 * on a quadratic Bezier at the current fraction and fades it with alpha 255·(1−t). mDiverges is
 * shared by the animator callbacks and onDraw, and an entry leaves it once its fraction reaches 1.
 */
package com.obretor.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘散: each startDiverges(item) sends the provider's bitmap for item from the bottom centre
 * along a random curve to the end point (setEndPoint), fading out on the way.
 */
public class DivergeViewSecond extends View {
    private static final long DURATION = 3000;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Icons currently in flight; several can move at once because each call adds its own entry and
     * animator.
     */
    private final List<Diverge> mDiverges = new ArrayList<>();
    private final Random mRandom = new Random();
    private PointF mEndPoint;
    private DivergeViewProvider mDivergeViewProvider;

    public DivergeViewSecond(Context context) {
        super(context);
    }

    public DivergeViewSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndPoint(PointF endPoint) {
        mEndPoint = endPoint;
    }

    public void setDivergeViewProvider(DivergeViewProvider divergeViewProvider) {
        mDivergeViewProvider = divergeViewProvider;
    }

    public void startDiverges(Object item) {
        // With no provider or no bitmap, nothing is queued and no animator starts.
        if (mDivergeViewProvider == null) {
            return;
        }
        Bitmap bitmap = mDivergeViewProvider.getBitmap(item);
        if (bitmap == null) {
            return;
        }
        final Diverge diverge = new Diverge();
        diverge.bitmap = bitmap;
        // The start point is the bitmap's top-left corner, placing the bitmap horizontally centred
        // on the bottom edge.
        diverge.start = new PointF((getWidth() - bitmap.getWidth()) / 2f, getHeight() - bitmap.getHeight());
        // The end x is shifted left by half the bitmap width so the bitmap's centre arrives at the
        // end point; with no end point the icon rises straight to the top.
        diverge.end = mEndPoint != null ? new PointF(mEndPoint.x - bitmap.getWidth() / 2f, mEndPoint.y) : new PointF(diverge.start.x, 0);
        // A random x across the width at half height bends each path differently; Math.max keeps
        // nextInt from receiving 0, which throws.
        diverge.control = new PointF(mRandom.nextInt(Math.max(1, getWidth())), getHeight() / 2f);
        mDiverges.add(diverge);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                diverge.fraction = (float) animation.getAnimatedValue();
                // The last update carries 1, so the entry leaves the list and the next draw no
                // longer shows it.
                if (diverge.fraction >= 1f) {
                    mDiverges.remove(diverge);
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Diverge diverge : mDiverges) {
            float t = diverge.fraction;
            float u = 1 - t;
            // Quadratic bezier from start through control to end.
            float x = u * u * diverge.start.x + 2 * u * t * diverge.control.x + t * t * diverge.end.x;
            float y = u * u * diverge.start.y + 2 * u * t * diverge.control.y + t * t * diverge.end.y;
            // Fully opaque at the start and transparent at the end; halfway gives an alpha of 127.
            mPaint.setAlpha((int) (255 * u));
            canvas.drawBitmap(diverge.bitmap, x, y, mPaint);
        }
    }

    private static class Diverge {
        Bitmap bitmap;
        PointF start;
        PointF end;
        PointF control;
        float fraction;
    }

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }
}
