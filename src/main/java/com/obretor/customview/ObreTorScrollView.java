/*
 * Adds no behaviour to ScrollView; its constructors only pass through, so scrolling, measuring and
 * smoothScrollTo work as in the base class.
 */
package com.obretor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's ScrollView; the screens scroll it with smoothScrollTo.
 */
public class ObreTorScrollView extends ScrollView {

    public ObreTorScrollView(Context context) {
        super(context);
    }

    public ObreTorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObreTorScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
