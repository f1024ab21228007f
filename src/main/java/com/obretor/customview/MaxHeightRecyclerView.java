/*
 * Caps the list's height at 40% of the display height, while still letting it be shorter when its
 * items need less room.
 */
package com.obretor.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that never grows taller than 40% of the screen, so a long update note scrolls
 * inside its dialog.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced; a 1920-pixel-tall display, for example, gives an
        // AT_MOST limit of 768 pixels, and a longer list scrolls within that.
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.4f);
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
