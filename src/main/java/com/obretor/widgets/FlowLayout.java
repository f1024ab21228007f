/*
 * Fills the layout from a FlowAdapter and routes child taps to one listener; placing the children
 * in wrapping rows is left to the customview.FlowLayout superclass.
 */
package com.obretor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obretor.adapter.FlowAdapter;

/**
 * 流式布局 (wrapping as customview.FlowLayout). setAdapter fills it from a FlowAdapter and
 * reports taps through OnItemClickListrener with the tapped child's position.
 */
public class FlowLayout extends com.obretor.customview.FlowLayout {
    private OnItemClickListrener mOnItemClickListrener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(FlowAdapter adapter) {
        // Clearing first means each setAdapter call replaces the children instead of adding to
        // them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each child's click handler captures its own index, which is the position reported.
            final int position = i;
            View child = adapter.getView(this, i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after
                    // setAdapter, and a tap with none set does nothing.
                    if (mOnItemClickListrener != null) {
                        mOnItemClickListrener.onItemClick(FlowLayout.this, v, position);
                    }
                }
            });
            addView(child);
        }
    }

    public void setOnItemClickListrener(OnItemClickListrener onItemClickListrener) {
        mOnItemClickListrener = onItemClickListrener;
    }

    public interface OnItemClickListrener {
        void onItemClick(ViewGroup parent, View view, int position);
    }
}
