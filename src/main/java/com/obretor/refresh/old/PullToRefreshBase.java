/*
 * Vertical container with a status TextView on top and a subclass-made content view filling the
 * rest. It watches each gesture's vertical travel from the finger-down point. Past the touch slop
 * it takes the gesture from the content, but only when the content is at its top, or at its bottom
 * with pull-load on. On release, travel of at least 60dp starts a refresh or a load. The two busy
 * flags are shared, so only one request runs at a time until its complete call clears its flag.
 */
package com.obretor.refresh.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：上面是刷新提示，下面是可刷新的 View（由子类创建）。
 * 在顶部下拉、松手时距离够了就回调 onPullDownToRefresh；setPullLoadEnabled(true) 时在底部上拉
 * 同样回调 onPullUpToRefresh；setScrollLoadEnabled(true) 时滚动到底部也会回调 onPullUpToRefresh。
 * 回调后到 onPullDownRefreshComplete / onPullUpRefreshComplete 之前不会再次回调。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeaderView;
    /**
     * Travel below this many pixels is treated as a tap or jitter and left to the content view.
     */
    private final int mTouchSlop;
    /**
     * Release threshold of 60dp in pixels, for example 180 at density 3.0, in both directions.
     */
    private final int mPullDistance;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullLoadEnabled;
    private boolean mScrollLoadEnabled;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private CharSequence mLastUpdatedLabel = "";
    /**
     * Finger-down Y, taken both in onInterceptTouchEvent and in onTouchEvent, so whichever of them
     * sees ACTION_DOWN sets the origin for the later MOVE and UP.
     */
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The subclass builds the content here, before its own constructor body has run, so
        // createRefreshableView must not rely on the subclass's fields.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the content all the space the header leaves.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的 View 是否在顶部 */
    protected abstract boolean isReadyForPullDown();

    /** 可刷新的 View 是否在底部 */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    protected boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedLabel = label == null ? "" : label;
        // The label is shown under the status line and kept for the next startRefreshing.
        mHeaderView.setText("正在刷新...\n" + mLastUpdatedLabel);
    }

    public void onPullDownRefreshComplete() {
        mPullRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
    }

    protected void startRefreshing() {
        // Either flag blocks both requests, so a load cannot start during a refresh and the
        // reverse. A repeated pull is dropped until the matching complete call.
        if (mPullRefreshing || mPullLoading) {
            return;
        }
        mPullRefreshing = true;
        mHeaderView.setText("正在刷新...\n" + mLastUpdatedLabel);
        mHeaderView.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    protected void startLoading() {
        if (mPullRefreshing || mPullLoading) {
            return;
        }
        mPullLoading = true;
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // With a slop of 24px, a move of +30px while the content is at its top is taken
                // over for a refresh. A move of -30px is taken over only if pull-load is enabled
                // and the content is at its bottom.
                return (dy > mTouchSlop && isReadyForPullDown())
                        || (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming ACTION_DOWN keeps the later MOVE and UP events coming here when no
                // child took the gesture.
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                // With a threshold of 180px, a release 200px below the down point at the top
                // starts a refresh. A release 200px above it at the bottom starts a load only when
                // pull-load is on. Shorter pulls do nothing.
                if (dy >= mPullDistance && isReadyForPullDown()) {
                    startRefreshing();
                } else if (-dy >= mPullDistance && mPullLoadEnabled && isReadyForPullUp()) {
                    startLoading();
                }
                return true;
            default:
                return true;
        }
    }
}
