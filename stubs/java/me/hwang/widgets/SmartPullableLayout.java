/*
 * Stand-in for me.hwang.widgets.SmartPullableLayout (a pull-to-refresh layout not served by Maven
 * Central). Written from this app's calls: it wraps one content view; pulling the content down
 * when it is at its top, or up when it is at its bottom, past a threshold and releasing calls
 * OnPullListener.onPullDown() (refresh) or onPullUp() (load more) and holds the content pulled,
 * with a line of text in the gap, until the caller calls stopPullBehavior().
 */
package me.hwang.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SmartPullableLayout extends FrameLayout {

    public interface OnPullListener {
        void onPullDown();

        void onPullUp();
    }

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mThreshold;
    private final int mTouchSlop;
    private OnPullListener mOnPullListener;
    private int mState = IDLE;
    private float mDownY;

    public SmartPullableLayout(Context context) {
        this(context, null);
    }

    public SmartPullableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartPullableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = newHint(context, Gravity.TOP);
        mFooter = newHint(context, Gravity.BOTTOM);
    }

    private TextView newHint(Context context, int gravity) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setVisibility(View.INVISIBLE);
        addView(hint, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mThreshold, gravity));
        return hint;
    }

    public void setOnPullListener(OnPullListener listener) {
        mOnPullListener = listener;
    }

    /** Ends a refresh or load: the content goes back and the hint text is hidden. */
    public void stopPullBehavior() {
        mState = IDLE;
        View content = getContent();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
        mHeader.setVisibility(View.INVISIBLE);
        mFooter.setVisibility(View.INVISIBLE);
    }

    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** True if the view or one of its children can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getContent() == null || mState == REFRESHING) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mState = IDLE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev);
        }
        return false;
    }

    /** Starts pulling once the finger has moved past the slop where the content cannot scroll. */
    private boolean startPull(MotionEvent ev) {
        View content = getContent();
        float dy = ev.getY() - mDownY;
        if (dy > mTouchSlop && !canScroll(content, -1)) {
            mState = PULLING_DOWN;
        } else if (dy < -mTouchSlop && !canScroll(content, 1)) {
            mState = PULLING_UP;
        }
        return mState == PULLING_DOWN || mState == PULLING_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        if (content == null || mState == REFRESHING) {
            return mState == REFRESHING;
        }
        if (mState == IDLE) {
            // The content did not take the gesture: follow it here.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = event.getY();
                return true;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE || !startPull(event)) {
                return true;
            }
        }
        float offset = (event.getY() - mDownY) / 2;
        offset = mState == PULLING_DOWN ? Math.max(0, offset) : Math.min(0, offset);
        TextView hint = mState == PULLING_DOWN ? mHeader : mFooter;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                hint.setVisibility(View.VISIBLE);
                boolean past = Math.abs(offset) >= mThreshold;
                if (mState == PULLING_DOWN) {
                    hint.setText(past ? "释放立即刷新" : "下拉刷新");
                } else {
                    hint.setText(past ? "释放加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(offset) >= mThreshold) {
                    boolean down = mState == PULLING_DOWN;
                    mState = REFRESHING;
                    content.setTranslationY(down ? mThreshold : -mThreshold);
                    hint.setText(down ? "正在刷新..." : "正在加载...");
                    if (mOnPullListener != null) {
                        if (down) {
                            mOnPullListener.onPullDown();
                        } else {
                            mOnPullListener.onPullUp();
                        }
                    }
                } else {
                    stopPullBehavior();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopPullBehavior();
                return true;
            default:
                return true;
        }
    }
}
