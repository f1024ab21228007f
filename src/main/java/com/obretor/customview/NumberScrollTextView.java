/*
 * Adds no behaviour to TextView: the three constructors only pass their arguments through, so it
 * measures and draws exactly like a plain TextView, including when inflated with a default style.
 */
package com.obretor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the arena score; the screens set its number as text.
 */
public class NumberScrollTextView extends TextView {

    public NumberScrollTextView(Context context) {
        super(context);
    }

    public NumberScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
