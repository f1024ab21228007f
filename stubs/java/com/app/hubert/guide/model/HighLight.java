/*
 * Stand-in for com.app.hubert.guide.model.HighLight (NewbieGuide, not on Maven Central): the shape
 * cut out of a guide page's dimmed background around a highlighted view.
 */
package com.app.hubert.guide.model;

public interface HighLight {

    enum Shape {
        /**
         * Only CIRCLE here; the library also has RECTANGLE, OVAL and ROUND_RECTANGLE.
         */
        CIRCLE
    }
}
