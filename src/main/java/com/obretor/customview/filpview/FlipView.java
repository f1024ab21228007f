/*
 * Shows one adapter page at a time as a single child and flips between pages with vertical drags.
 * Touch handling moves the current page with the finger, hands drags beyond the first or last page
 * to the over-flip helper, and on release either animates a flip via flipTo or snaps back. The
 * page index and current view are shared by drawing, touch, the adapter observer and peakNext, and
 * every page view is created anew by getView with no recycling.
 */
package com.obretor.customview.filpview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * Shows one page of a ListAdapter at a time; a vertical swipe flips to the next (up) or previous
 * (down) page once it passes a quarter of the height, and the listener hears the new page.
 * Dragging past the first or last page is an over-flip: the OverFlipper of setOverFlipMode shapes
 * it (rubber band moves the page with resistance, glow lights the edge) and OnOverFlipListener
 * hears its distance. peakNext(true) nudges the page up briefly as a hint that more follow.
 */
public class FlipView extends FrameLayout {
    private static final int FLIP_DURATION = 300;
    private ListAdapter mAdapter;
    /**
     * Index of the page in mCurrentView; flipTo updates it as soon as the animation starts.
     */
    private int mCurrentPage = 0;
    private View mCurrentView;
    private float mDownY;
    /**
     * Y of the previous move event, giving the per-event delta passed to the over-flip helper.
     */
    private float mLastY;
    private boolean mDragging;
    private final int mTouchSlop;
    private OverFlipMode mOverFlipMode;
    private OverFlipper mOverFlipper;
    private OnFlipListener mOnFlipListener;
    private OnOverFlipListener mOnOverFlipListener;

    /**
     * Keeps the shown page valid when the adapter's data changes by rebuilding the page view.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // If the data shrank below the page index, the last page is shown: 3 items while on
            // page 4 gives page 2, and 0 items gives an empty view.
            if (mAdapter != null && mCurrentPage >= mAdapter.getCount()) {
                mCurrentPage = Math.max(0, mAdapter.getCount() - 1);
            }
            showPage(mCurrentPage);
        }

        @Override
        public void onInvalidated() {
            showPage(mCurrentPage);
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        // Glow is the default over-flip mode; the helper depends on the chosen mode, so it is
        // recreated each time the mode changes.
        setOverFlipMode(OverFlipMode.GLOW);
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is moved from the old adapter to the new one so only the current adapter's
        // changes reach this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        mCurrentPage = 0;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        showPage(0);
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        mOnFlipListener = onFlipListener;
    }

    public void setOnOverFlipListener(OnOverFlipListener onOverFlipListener) {
        mOnOverFlipListener = onOverFlipListener;
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        mOverFlipMode = overFlipMode;
        mOverFlipper = OverFlipperFactory.create(this, overFlipMode);
    }

    public void peakNext(boolean once) {
        // Does nothing unless asked, when no page is shown, or on the last page, where no next
        // page exists.
        if (!once || mCurrentView == null || mAdapter == null || mCurrentPage >= mAdapter.getCount() - 1) {
            return;
        }
        final View view = mCurrentView;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(FLIP_DURATION * 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animates 0→1→0 over 600 ms, lifting the page by up to a tenth of the height and
                // back: 80 pixels for an 800-pixel view.
                view.setTranslationY(-getHeight() / 10f * (float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void smoothFlipTo(int page) {
        if (mAdapter == null || page < 0 || page >= mAdapter.getCount() || page == mCurrentPage) {
            return;
        }
        flipTo(page, page > mCurrentPage);
    }

    /**
     * The new page is put under the current one, which slides out up (forward) or down and is
     * then removed.
     */
    private void flipTo(final int page, boolean forward) {
        // With no page on screen there is nothing to slide, so the new page is shown directly.
        final View oldView = mCurrentView;
        if (oldView == null) {
            showPage(page);
            notifyFlipped();
            return;
        }
        mCurrentPage = page;
        mCurrentView = mAdapter.getView(page, null, this);
        // Index 0 puts the new page beneath the old one, so it is revealed as the old page slides
        // away.
        addView(mCurrentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts from wherever the drag left the old page, so the slide continues from the
        // finger's position.
        ValueAnimator animator = ValueAnimator.ofFloat(oldView.getTranslationY(), forward ? -getHeight() : getHeight());
        animator.setDuration(FLIP_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                oldView.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(oldView);
            }
        });
        animator.start();
        // The listener is called when the flip starts, before the old page is removed.
        notifyFlipped();
    }

    private void notifyFlipped() {
        if (mOnFlipListener != null) {
            mOnFlipListener.onFlippedToPage(this, mCurrentPage, mAdapter.getItemId(mCurrentPage));
        }
    }

    private void showPage(int page) {
        // Every existing child, including a page still sliding out, is removed before the new page
        // is added.
        removeAllViews();
        mCurrentView = null;
        if (mAdapter == null || page < 0 || page >= mAdapter.getCount()) {
            return;
        }
        mCurrentPage = page;
        mCurrentView = mAdapter.getView(page, null, this);
        addView(mCurrentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement in either direction past the touch slop makes this view take over the
                // gesture from the page.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Once intercepted, the gesture goes to onTouchEvent, which keeps tracking from these
        // stored positions.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A non-null current view implies an adapter, since pages are only created from one.
        if (mCurrentView == null) {
            return false;
        }
        int count = mAdapter.getCount();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved up, i.e. toward the next page.
                float moved = mDownY - ev.getY();
                float delta = mLastY - ev.getY();
                mLastY = ev.getY();
                // Over-flip means pulling down on the first page or up on the last; with one page,
                // either direction.
                boolean overPrevious = moved < 0 && mCurrentPage == 0;
                boolean overNext = moved > 0 && mCurrentPage == count - 1;
                if (overPrevious || overNext) {
                    // The helper's result, not the raw drag, sets how far the page moves, and the
                    // listener gets its total as a positive distance.
                    float overFlip = mOverFlipper.calculate(moved, getHeight(), delta);
                    mCurrentView.setTranslationY(-overFlip);
                    invalidate();
                    if (mOnOverFlipListener != null) {
                        mOnOverFlipListener.onOverFlip(this, mOverFlipMode, overPrevious,
                                Math.abs(mOverFlipper.getTotalOverFlip()), getHeight());
                    }
                } else {
                    mCurrentView.setTranslationY(-moved);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = mDownY - ev.getY();
                mDragging = false;
                mOverFlipper.overFlipEnded();
                // A quarter of the height decides the flip: on an 800-pixel view, 200 pixels up
                // moves to the next page; shorter drags snap the page back.
                if (distance > getHeight() / 4f && mCurrentPage < count - 1) {
                    flipTo(mCurrentPage + 1, true);
                } else if (distance < -getHeight() / 4f && mCurrentPage > 0) {
                    flipTo(mCurrentPage - 1, false);
                } else {
                    mCurrentView.setTranslationY(0);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The helper draws after the pages; while it reports more to draw, another frame is
        // requested.
        if (mOverFlipper != null && mOverFlipper.draw(canvas)) {
            postInvalidateOnAnimation();
        }
    }

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance,
                        float flipDistancePerPage);
    }
}
