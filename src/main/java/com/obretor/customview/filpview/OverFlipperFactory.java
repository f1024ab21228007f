/*
 * Maps an over-flip mode to its effect; only the glow effect takes the flip view, and unmatched
 * modes yield null.
 */
package com.obretor.customview.filpview;

public class OverFlipperFactory {

    static OverFlipper create(FlipView flipView, OverFlipMode overFlipMode) {
        switch (overFlipMode) {
            case GLOW:
                return new GlowOverFlipper(flipView);
            case RUBBER_BAND:
                return new RubberBandOverFlipper();
        }
        return null;
    }

}
