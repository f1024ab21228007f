package com.obretor.customview.filpview;

/**
 * Modes of visual over flip.
 */
public enum OverFlipMode {
    /** A glow effect. */
    GLOW,
    /** A "rubber band" effect. */
    RUBBER_BAND,
}
