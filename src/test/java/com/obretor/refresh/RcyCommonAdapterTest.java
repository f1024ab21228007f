/*
 * Checks the paging rules of the list adapter. refresh replaces the rows, loadMore appends them,
 * and a page with no items marks loading as finished until the next refresh resets it. The
 * assertions read the very list handed to the constructor, so they also show that the adapter
 * changes that list in place.
 */
package com.obretor.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Paged lists: refresh replaces, loadMore appends, and an empty page ends the paging. */
@RunWith(RobolectricTestRunner.class)
public class RcyCommonAdapterTest {

    /**
     * The adapter is built over the caller's list with no RecyclerView. Layout id 0 is never
     * inflated because no view holder is created in these tests.
     */
    private RcyCommonAdapter<String> adapter(List<String> data) {
        return new RcyCommonAdapter<String>(RuntimeEnvironment.getApplication(), data, true, null) {
            @Override
            public int getmLayoutId(int position) {
                return 0;
            }

            @Override
            public void convert(RcyViewHolder holder, String s) {
            }
        };
    }

    @Test
    public void emptyPageFinishesLoadingUntilTheNextRefresh() {
        List<String> data = new ArrayList<>();
        RcyCommonAdapter<String> adapter = adapter(data);

        // refresh with two items and then loadMore with one gives a, b, c in the caller's own
        // list. A non-empty page leaves isLoadFinish false.
        adapter.refresh(Arrays.asList("a", "b"));
        adapter.loadMore(Arrays.asList("c"));
        assertFalse(adapter.isLoadFinish());
        assertEquals(Arrays.asList("a", "b", "c"), data);

        // An empty page appends nothing, so the count stays 3, and it is the signal that sets
        // isLoadFinish.
        adapter.loadMore(Collections.<String>emptyList());
        assertTrue(adapter.isLoadFinish());
        assertEquals(3, adapter.getItemCount());

        // The next refresh clears the finished flag and swaps the whole contents for the new page.
        adapter.refresh(Arrays.asList("x"));
        assertFalse(adapter.isLoadFinish());
        assertEquals(Arrays.asList("x"), data);
    }
}
