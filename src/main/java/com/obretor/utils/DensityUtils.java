/*
 * Converts dp values to pixels using the display density.
 */
package com.obretor.utils;

import android.content.Context;

/**
 * 单位换算
 */
public class DensityUtils {

    /**
     * dp 转 px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // E.g. density 2.75 and 10 dp give 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
