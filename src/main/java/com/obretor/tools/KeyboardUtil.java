/*
 * Reports soft keyboard show and hide through KeyboardChangeListener, using a global layout
 * listener on the activity's decor view. The constructor adds that listener and
 * removeOnKeyBordStateListener takes it off. The keyboard height is the root view height minus the
 * bottom of the visible window frame. The keyboard counts as shown when that height is above a
 * fifth of the root height.
 */
package com.obretor.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听 (same measure as KeyBordStateUtil, for the comment dialog).
 */
public class KeyboardUtil {

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    private View mRootView;
    private KeyboardChangeListener mListener;
    /**
     * Last state reported; only a change from it triggers a callback.
     */
    private boolean mKeyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            mRootView.getWindowVisibleDisplayFrame(visible);
            int rootHeight = mRootView.getRootView().getHeight();
            int keyboardHeight = rootHeight - visible.bottom;
            // E.g. a 1500 px root gives a 300 px threshold: a 250 px gap counts as hidden, 600 px
            // as shown.
            boolean shown = keyboardHeight > rootHeight / 5;
            // While no listener is set the state stays unchanged, so a change is reported on the
            // first layout after setOnKeyboardChangeListener.
            if (mListener == null || shown == mKeyboardShown) {
                return;
            }
            mKeyboardShown = shown;
            if (shown) {
                mListener.onKeyboardShow(keyboardHeight);
            } else {
                mListener.onKeyboardHide();
            }
        }
    };

    public KeyboardUtil(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        this.mListener = listener;
    }

    public void removeOnKeyBordStateListener() {
        mListener = null;
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }
}
