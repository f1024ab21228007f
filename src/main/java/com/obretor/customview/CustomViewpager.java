/*
 * ViewPager whose height wraps to the current page. onMeasure looks up the view registered for
 * getCurrentItem, measures it with unlimited height and passes that height on as an exact spec. An
 * unregistered page, or an exact height given by the parent, leaves the normal ViewPager measuring
 * in place.
 */
package com.obretor.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that takes the height of the page being shown. The adapter registers each page view
 * with setObjectForPosition when it instantiates it.
 */
public class CustomViewpager extends ViewPager {
    /**
     * Keyed by page position; registering a second view for the same position replaces the first.
     */
    private final Map<Integer, View> mChildrenViews = new HashMap<>();

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = mChildrenViews.get(getCurrentItem());
        if (child != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // UNSPECIFIED lets the page report its full content height rather than one clipped by
            // the parent's limit.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
