/*
 * Scroll listener that records in isSlidingToLast the direction of the most recent scroll step.
 * When scrolling stops, it calls onLoadMore if the last adapter item is completely visible and
 * that step moved towards the end. Only lists with a LinearLayoutManager are checked.
 */
package com.obretor.customview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when the list comes to rest with its last item visible after a scroll towards
 * the end (down or right).
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private boolean isSlidingToLast = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            if (lastItemPosition == manager.getItemCount() - 1 && isSlidingToLast) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Each step overwrites the flag, so a final step up or left cancels the load even when the
        // list is at its end.
        isSlidingToLast = dx > 0 || dy > 0;
    }

    public abstract void onLoadMore();
}
