/*
 * Checks how FlowLayout wraps children: three 120x40 children are measured in a layout with an
 * exact width of 300 and an unbounded height, then laid out, and the test asserts each child's
 * position and the layout's height.
 */
package com.obretor.customview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tag editor's flow layout wraps a tag that does not fit onto the next line. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void childThatDoesNotFitStartsTheSecondLine() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            // MarginLayoutParams(width, height) leaves all margins at 0, so the expected positions
            // depend only on the 120x40 sizes.
            tag.setLayoutParams(new ViewGroup.MarginLayoutParams(120, 40));
            layout.addView(tag);
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        // Two children fit in the first row (120 + 120 = 240, within 300). The third would need
        // 360, so it starts a second row at left 0 and top 40, which makes the measured height 40
        // + 40 = 80.
        assertEquals(120, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(1).getTop());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
        assertEquals(80, layout.getMeasuredHeight());
    }
}
