/*
 * Lays out a header container and one content view, shifting them by a shared offset in pixels
 * that touch handling changes and onLayout reads. A drag is taken over only while the content is
 * at its top and no refresh is running; moves set the offset to half the finger travel and call
 * requestLayout. Release decides between the refreshing state, which holds the offset at the
 * header's height, and a return to 0. setRefreshing(false) must be called by the owner to end a
 * refresh, since touches are ignored while it lasts.
 */
package com.obretor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container with a custom header. When its content cannot scroll further up, a
 * downward drag pulls the header (setHeaderView) into sight at half the finger's distance; the
 * listener hears the pull distance and whether releasing now would refresh (pulled past the
 * header's height). Releasing there keeps the header shown and calls onRefresh until
 * setRefreshing(false); releasing earlier lets it go back. With setTargetScrollWithLayout(true)
 * the content moves down with the header, otherwise the header slides over it.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * Always the first child, added in the constructor; setHeaderView replaces only its content.
     */
    private final FrameLayout mHeadViewContainer;
    private final int mTouchSlop;
    private View mTarget;
    private OnPullRefreshListener mListener;
    /**
     * True by default, so the content moves down with the header.
     */
    private boolean mTargetScrollWithLayout = true;
    private boolean mRefreshing = false;
    private boolean mBeingDragged = false;
    /**
     * Last value sent to onPullEnable, so the listener hears only changes; reset on every release.
     */
    private boolean mPullEnable = false;
    private float mInitialDownY;
    /**
     * How far the header's bottom edge sits below the top padding; never negative.
     */
    private int mOffset = 0;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadViewContainer = new FrameLayout(context);
        // Added before any inflated children, so those follow it and the target is the first of
        // them.
        addView(mHeadViewContainer);
    }

    public void setHeaderView(View child) {
        mHeadViewContainer.removeAllViews();
        // Passing null leaves an empty header, whose height of 0 makes release never start a
        // refresh.
        if (child != null) {
            mHeadViewContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setHeaderViewBackgroundColor(int color) {
        mHeadViewContainer.setBackgroundColor(color);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // Relies on the header's measured height, so calling it before the first measure gives an
        // offset of 0.
        setOffset(refreshing ? mHeadViewContainer.getMeasuredHeight() : 0);
    }

    /**
     * Looks up the first child that is not the header container once and keeps it from then on.
     */
    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeadViewContainer) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    private void setOffset(int offset) {
        // Upward drags past the start give negative distances, which are clamped to 0.
        mOffset = Math.max(0, offset);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure sets this view's own size from the specs; children are then measured
        // inside the padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The header is as wide as the content and as tall as it wants (unspecified height).
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View target = getTarget();
        if (target != null) {
            // When content doesn't follow, it stays at the top and the header is drawn over it.
            int targetTop = top + (mTargetScrollWithLayout ? mOffset : 0);
            target.layout(left, targetTop, left + target.getMeasuredWidth(), targetTop + target.getMeasuredHeight());
        }
        int headerHeight = mHeadViewContainer.getMeasuredHeight();
        // The header ends at the offset, so at 0 it lies fully above the content; with a 120-pixel
        // header and an offset of 50, it spans top−70 to top+50.
        mHeadViewContainer.layout(left, top + mOffset - headerHeight, left + mHeadViewContainer.getMeasuredWidth(), top + mOffset);
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag is started while refreshing or while the content can still scroll up, so such
        // gestures stay with the content.
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel past the touch slop starts a pull; upward moves never do.
                if (ev.getY() - mInitialDownY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture comes to onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same gate as interception, so a pull stops responding as soon as the content can scroll
        // up again.
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        int headerHeight = mHeadViewContainer.getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel: 300 pixels of drag gives an offset of 150.
                int distance = (int) ((ev.getY() - mInitialDownY) / 2);
                setOffset(distance);
                if (mListener != null) {
                    mListener.onPullDistance(mOffset);
                    // Enabled once the offset reaches the header's height, e.g. 150 ≥ 120.
                    boolean enable = mOffset >= headerHeight;
                    if (enable != mPullEnable) {
                        mPullEnable = enable;
                        mListener.onPullEnable(enable);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // A zero-height header never refreshes, even though an offset of 0 would meet the
                // first test.
                if (mOffset >= headerHeight && headerHeight > 0) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    setOffset(0);
                }
                // Reset so the next pull reports its first enable change again.
                mPullEnable = false;
                return true;
            default:
                return true;
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
