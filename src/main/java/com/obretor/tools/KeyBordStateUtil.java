/*
 * Tracks the soft keyboard by listening to global layouts of an activity's decor view and
 * comparing the visible frame with the root height. The constructor registers the layout listener
 * at once, and addOnKeyBordStateListener supplies the callback. removeOnKeyBordStateListener
 * detaches both. Only changes between shown and hidden are reported.
 */
package com.obretor.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听: the keyboard counts as shown while the visible part of the window is
 * more than a fifth of the window height shorter than the window.
 */
public class KeyBordStateUtil {

    public interface onKeyBordStateListener {
        void onSoftKeyBoardShow(int keyboardHeight);

        void onSoftKeyBoardHide();
    }

    private View mRootView;
    private onKeyBordStateListener mListener;
    /**
     * Last reported state; it starts false, so a keyboard that is already hidden is never
     * reported.
     */
    private boolean mKeyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            mRootView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = mRootView.getRootView().getHeight();
            // E.g. a 2000 px root and a visible bottom of 1200 px give 800 px, more than 2000 / 5
            // = 400, so the keyboard counts as shown.
            int keyboardHeight = rootHeight - visible.bottom;
            boolean shown = keyboardHeight > rootHeight / 5;
            // Without a listener the state is not updated either, so the first layout after one is
            // set reports the keyboard if it is shown.
            if (mListener == null || shown == mKeyboardShown) {
                return;
            }
            mKeyboardShown = shown;
            if (shown) {
                mListener.onSoftKeyBoardShow(keyboardHeight);
            } else {
                mListener.onSoftKeyBoardHide();
            }
        }
    };

    public KeyBordStateUtil(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void addOnKeyBordStateListener(onKeyBordStateListener listener) {
        this.mListener = listener;
    }

    /**
     * Stops listening (the screen is closing).
     */
    public void removeOnKeyBordStateListener() {
        mListener = null;
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }
}
