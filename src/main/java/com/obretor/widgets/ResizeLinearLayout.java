/*
 * Passes each size change, after LinearLayout has handled it, to the single listener set through
 * setOnResizeListener. A later call replaces that listener, and null stops the reports. The
 * listener gets the new and old width and height, and the old values are zero on the first layout.
 */
package com.obretor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports every size change, so a screen can tell the soft keyboard opening
 * (height shrinks) from closing.
 */
public class ResizeLinearLayout extends LinearLayout {
    private OnResizeListener mListener;

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.OnResize(w, h, oldw, oldh);
        }
    }

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }
}
