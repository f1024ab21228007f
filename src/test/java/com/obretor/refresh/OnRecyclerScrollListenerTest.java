/*
 * Checks that the list's scroll listener calls loadMore only when scrolling comes to rest with the
 * last row on screen. The test lays out a 100x100 RecyclerView over ten rows and calls the
 * listener's state callback by hand, first at the top and then after jumping to the last row. A
 * shared counter records each loadMore.
 */
package com.obretor.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The paged lists ask for the next page when scrolling stops with the last row on screen. */
@RunWith(RobolectricTestRunner.class)
public class OnRecyclerScrollListenerTest {

    @Test
    public void loadsMoreOnlyWhenScrollingStopsAtTheLastRow() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty backing list. It inflates the platform's one-line item,
        // and convert does nothing because only row positions matter here.
        RcyCommonAdapter<String> adapter = new RcyCommonAdapter<String>(context, new ArrayList<String>(), true, recyclerView) {
            @Override
            public int getmLayoutId(int position) {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void convert(RcyViewHolder holder, String s) {
            }
        };
        recyclerView.setAdapter(adapter);
        // A one-element array lets the anonymous listener bump a count the test can read, since a
        // plain local int cannot be changed from the inner class.
        final int[] loads = {0};
        // The listener is never attached to the RecyclerView. Its loadMore is overridden only to
        // count calls, and the test feeds it scroll states directly.
        OnRecyclerScrollListener listener = new OnRecyclerScrollListener(adapter, null, layoutManager) {
            @Override
            public void loadMore() {
                loads[0]++;
            }
        };
        adapter.refresh(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j"));
        // Measuring and laying out at exactly 100x100 makes the layout manager place rows, so it
        // can report which positions are visible. Without this pass, no row counts as on screen.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 100);

        // At rest at the top of ten rows, position 9 is not visible, so no load may start.
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads[0]);

        // scrollToPosition only asks for the jump. The measure and layout that follow apply it, so
        // the last row is really on screen before the next callback.
        layoutManager.scrollToPosition(9);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 100);
        // With the last row visible, a drag state must not load. Only the idle state that ends the
        // scroll triggers loadMore, which raises the count from 0 to 1.
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(0, loads[0]);
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);
    }
}
