/*
 * Opens PopupList's menu over one row with two labels, clicks the shown window's content child at
 * index 1 and checks that the listener got row 4 and item 1 and that the window closed after the
 * click. It runs under Robolectric, so the activity, the row view and the popup all live in memory
 * and the popup is found through Robolectric's record of shown windows.
 */
package com.obretor.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The Q&A list's long-press menu reports which item was picked for which row. */
@RunWith(RobolectricTestRunner.class)
public class PopupListTest {

    @Test
    public void tappedItemIsReportedWithTheRowPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        activity.setContentView(row);
        // Both slots start at -1, so if the callback never fires the assertion fails; an array is
        // used because the anonymous listener can only write through a final reference.
        final int[] picked = {-1, -1};
        new PopupList(activity).showPopupListWindow(row, 4, 10f, 20f, Arrays.asList("删除", "举报"),
                new PopupList.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                        return true;
                    }

                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, int position) {
                        picked[0] = contextPosition;
                        picked[1] = position;
                    }
                });
        // Robolectric keeps the latest PopupWindow shown under the application, which is how the
        // test reaches the menu that PopupList opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) window.getContentView()).getChildAt(1).performClick();

        // Expects the row position 4 given to showPopupListWindow and index 1, the child that was
        // clicked.
        assertArrayEquals(new int[]{4, 1}, picked);
        // The click must also dismiss the menu.
        assertFalse(window.isShowing());
    }
}
