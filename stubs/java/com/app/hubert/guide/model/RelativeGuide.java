/*
 * Stand-in for com.app.hubert.guide.model.RelativeGuide (NewbieGuide, not on Maven Central): a
 * layout shown beside a highlighted view, on the side given by a Gravity (LEFT, TOP, RIGHT,
 * BOTTOM), padding pixels away from it.
 */
package com.app.hubert.guide.model;

public class RelativeGuide {

    final int mLayout;
    final int mGravity;
    final int mPadding;

    public RelativeGuide(int layout, int gravity, int padding) {
        mLayout = layout;
        mGravity = gravity;
        mPadding = padding;
    }
}
