/*
 * Watches a RecyclerView's scroll state and asks the subclass for the next page once scrolling
 * stops with the adapter's last row on screen. The adapter supplies the row count and the
 * LinearLayoutManager the last visible position, so both must describe the same list. A pull-down
 * refresh that is still running holds the request back.
 */
package com.obretor.refresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滑到底部加载更多：列表停止滚动时，若最后一个条目可见，就调用一次 loadMore()。
 * 是否已加载完由调用方自己用 adapter.isLoadFinish() 判断。
 * swipeRefreshLayout 不为 null 且正在下拉刷新时不触发。
 */
public abstract class OnRecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final RcyCommonAdapter<?> mAdapter;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final LinearLayoutManager mLayoutManager;

    public OnRecyclerScrollListener(RcyCommonAdapter<?> adapter, SwipeRefreshLayout swipeRefreshLayout, LinearLayoutManager layoutManager) {
        this.mAdapter = adapter;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            return;
        }
        int count = mAdapter.getItemCount();
        // With 20 rows, loadMore fires only when position 19 is at least partly visible. An empty
        // adapter never triggers it. Each new stop at the bottom asks again, so the subclass must
        // ignore repeats while a page is on its way.
        if (count > 0 && mLayoutManager.findLastVisibleItemPosition() == count - 1) {
            loadMore();
        }
    }

    public abstract void loadMore();
}
