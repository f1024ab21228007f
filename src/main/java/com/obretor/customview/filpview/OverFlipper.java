package com.obretor.customview.filpview;

import android.graphics.Canvas;

/**
 * An over-fliper can draw a visual effect for over-flipping, its child view has reached its edges.
 * Over-flipping effect is done as the same time the view is flipped.
 */
public interface OverFlipper {

    /**
     * Calculate the over-fling effect with the amount of flip, size of the view and the delta of flip.
     * @param overFlip the current amount of over-flip, can calculate the absolute over flip amount with this.
     * @param size the size of the view, this size should be ignored if drawing is done by views.
     * @param delta the delta of flip that should be calculated by the fling amount.
     * @return the calculated over flip effect that should be applied.
     */
    float calculate(float overFlip, float size, float delta);

    /**
     * Meant for drawing the over-flipping effect.
     * @param canvas a canvas to draw to.
     * @return whether should keep drawing.
     */
    boolean draw(Canvas canvas);

    /**
     * The end of the over-flipping has been reached.
     */
    void overFlipEnded();

    /**
     * Total amount of over-flip has been flipped thus-far by the over-flipper.
     */
    float getTotalOverFlip();
}
