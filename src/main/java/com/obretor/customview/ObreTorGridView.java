/*
 * Makes a GridView report the full height of all its rows instead of scrolling internally, by
 * replacing the height spec it receives.
 */
package com.obretor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows at full height, for use inside a scroll view.
 */
public class ObreTorGridView extends GridView {

    public ObreTorGridView(Context context) {
        super(context);
    }

    public ObreTorGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObreTorGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits; with
        // AT_MOST the grid measures every row and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
