/*
 * Stand-in for com.moxun.tagcloudlib.view.TagCloudView (jcenter, not on Maven Central): shows the
 * adapter's tag views spread over a sphere seen from the front; tags further back are drawn
 * smaller and fainter. Dragging turns the sphere. Taps go to the tag views themselves.
 */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup {

    private TagsAdapter mAdapter;
    /** Unit-sphere position (x, y, z) of each child. */
    private float[][] mPoints = new float[0][];
    private final int mTouchSlop;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(TagsAdapter adapter) {
        mAdapter = adapter;
        adapter.mOnDataSetChanged = new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        };
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        int count = mAdapter.getCount();
        mPoints = new float[count][];
        for (int i = 0; i < count; i++) {
            // Even spread over the sphere (golden-angle spiral).
            float y = count == 1 ? 0 : 1 - 2f * i / (count - 1);
            float r = (float) Math.sqrt(1 - y * y);
            double angle = i * Math.PI * (3 - Math.sqrt(5));
            mPoints[i] = new float[]{(float) (Math.cos(angle) * r), y, (float) (Math.sin(angle) * r)};
            addView(mAdapter.getView(getContext(), i, this));
        }
        applyDepth();
        requestLayout();
    }

    private void rotate(float dx, float dy) {
        double ay = dx / Math.max(1, getWidth()) * Math.PI;
        double ax = dy / Math.max(1, getHeight()) * Math.PI;
        for (float[] p : mPoints) {
            float x = (float) (p[0] * Math.cos(ay) + p[2] * Math.sin(ay));
            float z = (float) (-p[0] * Math.sin(ay) + p[2] * Math.cos(ay));
            float y = (float) (p[1] * Math.cos(ax) - z * Math.sin(ax));
            p[2] = (float) (p[1] * Math.sin(ax) + z * Math.cos(ax));
            p[0] = x;
            p[1] = y;
        }
        applyDepth();
        requestLayout();
    }

    private void applyDepth() {
        for (int i = 0; i < getChildCount() && i < mPoints.length; i++) {
            View child = getChildAt(i);
            float front = (mPoints[i][2] + 1) / 2;
            child.setScaleX(0.5f + front / 2);
            child.setScaleY(0.5f + front / 2);
            child.setAlpha(0.3f + 0.7f * front);
            int grey = (int) (200 * (1 - front));
            if (mAdapter != null) {
                mAdapter.onThemeColorChanged(child, Color.rgb(grey, grey, grey));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int radius = Math.min(cx, cy) * 3 / 4;
        for (int i = 0; i < getChildCount() && i < mPoints.length; i++) {
            View child = getChildAt(i);
            int x = cx + (int) (mPoints[i][0] * radius) - child.getMeasuredWidth() / 2;
            int y = cy + (int) (mPoints[i][1] * radius) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (Math.abs(ev.getX() - mLastX) > mTouchSlop || Math.abs(ev.getY() - mLastY) > mTouchSlop)) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            rotate(event.getX() - mLastX, event.getY() - mLastY);
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
