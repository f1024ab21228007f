/*
 * Stand-in for com.huxq17.swipecardsview.SwipeCardsView in the customised form this app calls (not
 * on Maven Central). A deck of cards, the top one in front and up to two more behind it. Touching
 * the deck first calls stopRecyclerViewScroll() so an outer list lets the deck have the gesture.
 * Dragging the top card sideways past a quarter of the width and letting go throws it out: the
 * listener gets onCardVanish(index, LEFT/RIGHT) and then onShow for the next card. A tap reports
 * onItemClick(card, index). With retainLastCard(true) the last card stays, and throwing it calls
 * openJinJiWriteLetter() instead. notifyDatasetChanged(index) rebuilds the deck from the card
 * after index (-1: from the first card).
 */
package com.huxq17.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Unlike the library, which slides a released card off screen or back into place with an
 * animation, this stub moves the card only while the finger drags it. A thrown card disappears at
 * once, and a card that was not thrown far enough snaps straight back.
 */
public class SwipeCardsView extends LinearLayout {

    public enum SlideType {
        LEFT, RIGHT
    }

    public interface CardsSlideListener {
        void onShow(int index);

        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);

        void stopRecyclerViewScroll();

        void openJinJiWriteLetter();
    }

    private static final int SHOWN_CARDS = 3;

    private BaseCardAdapter mAdapter;
    private CardsSlideListener mCardsSlideListener;
    private boolean mSwipeEnabled = true;
    private boolean mRetainLastCard;
    private int mShowingIndex;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private int mBuilds;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter adapter) {
        mAdapter = adapter;
        mShowingIndex = 0;
        buildDeck();
    }

    public void setCardsSlideListener(CardsSlideListener cardsSlideListener) {
        mCardsSlideListener = cardsSlideListener;
    }

    public void enableSwipe(boolean enable) {
        mSwipeEnabled = enable;
    }

    public void retainLastCard(boolean retain) {
        mRetainLastCard = retain;
    }

    public void notifyDatasetChanged(int index) {
        mShowingIndex = Math.max(0, index + 1);
        buildDeck();
    }

    private void buildDeck() {
        mBuilds++;
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int last = Math.min(count, mShowingIndex + SHOWN_CARDS);
        // Added back to front, so the top card is the last child and drawn over the others.
        for (int i = last - 1; i >= mShowingIndex; i--) {
            View card = LayoutInflater.from(getContext()).inflate(mAdapter.getCardLayoutId(), this, false);
            mAdapter.onBindData(i, card);
            int depth = i - mShowingIndex;
            card.setScaleX(1f - 0.05f * depth);
            card.setScaleY(1f - 0.05f * depth);
            card.setTranslationY(depth * 12 * getResources().getDisplayMetrics().density);
            addView(card);
        }
        if (mShowingIndex < count && mCardsSlideListener != null) {
            mCardsSlideListener.onShow(mShowingIndex);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (mCardsSlideListener != null) {
                    mCardsSlideListener.stopRecyclerViewScroll();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mSwipeEnabled && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = topCard();
        if (top == null) {
            return false;
        }
        float dx = event.getX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                if (mCardsSlideListener != null) {
                    mCardsSlideListener.stopRecyclerViewScroll();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mSwipeEnabled && (mDragging || Math.abs(dx) > mTouchSlop)) {
                    mDragging = true;
                    top.setTranslationX(dx);
                    top.setRotation(dx / Math.max(1, getWidth()) * 15);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging && Math.abs(dx) > getWidth() / 4f) {
                    // The throw happens here on release with no fly-out animation. onCardVanish
                    // and onShow are therefore called during this same ACTION_UP, not after an
                    // animation ends as in the library.
                    throwTopCard(dx < 0 ? SlideType.LEFT : SlideType.RIGHT);
                } else if (!mDragging && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    if (mCardsSlideListener != null) {
                        mCardsSlideListener.onItemClick(top, mShowingIndex);
                    }
                } else {
                    top.setTranslationX(0);
                    top.setRotation(0);
                }
                mDragging = false;
                return true;
            default:
                top.setTranslationX(0);
                top.setRotation(0);
                mDragging = false;
                return true;
        }
    }

    private void throwTopCard(SlideType type) {
        View top = topCard();
        boolean lastCard = mShowingIndex >= mAdapter.getCount() - 1;
        if (mRetainLastCard && lastCard) {
            top.setTranslationX(0);
            top.setRotation(0);
            if (mCardsSlideListener != null) {
                mCardsSlideListener.openJinJiWriteLetter();
            }
            return;
        }
        int vanished = mShowingIndex;
        int builds = mBuilds;
        mShowingIndex++;
        if (mCardsSlideListener != null) {
            mCardsSlideListener.onCardVanish(vanished, type);
        }
        // The listener may have rebuilt the deck itself (notifyDatasetChanged).
        if (mBuilds == builds) {
            buildDeck();
        }
    }
}
