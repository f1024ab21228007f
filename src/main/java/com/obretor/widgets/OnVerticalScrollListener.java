/*
 * onScrolled is final, so subclasses react only through the empty hook methods it dispatches to,
 * one per scroll event.
 */
package com.obretor.widgets;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView scroll listener that sorts each scroll into: reached the top, reached the bottom,
 * moving up (dy &lt; 0) or moving down (dy &gt; 0). Subclasses override the cases they need.
 */
public class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Top is checked before bottom, so a list too short to scroll reports onScrolledToTop.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp(dy);
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    /**
     * Forwards to the no-argument form, so subclasses may override either.
     */
    public void onScrolledUp(int dy) {
        onScrolledUp();
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}
