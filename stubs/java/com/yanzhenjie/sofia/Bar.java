// Stand-in for Sofia (com.yanzhenjie.sofia.Bar): the status bar settings the callers chain.
package com.yanzhenjie.sofia;

public interface Bar {
    /** White status bar icons and text. */
    Bar statusBarLightFont();

    /** Lays the content out under the status bar. */
    Bar invasionStatusBar();

    /** color is an ARGB colour value. */
    Bar statusBarBackground(int color);
}
