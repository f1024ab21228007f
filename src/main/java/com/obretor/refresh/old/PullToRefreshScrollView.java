/*
 * Puts a ScrollView inside the pull-to-refresh container. It tells the container when the content
 * sits at its top or bottom, and it also asks for a load whenever a downward scroll reaches the
 * bottom while scroll-load is on.
 */
package com.obretor.refresh.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 内容为 ScrollView 的下拉刷新、上拉加载控件
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // 向下滚动到底部时加载更多
                if (t > oldt && isScrollLoadEnabled() && isReadyForPullUp()) {
                    startLoading();
                }
            }
        };
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // For example, scrollY 500 plus a view height of 800 reaches a child 1300 tall, so the
        // content is at its bottom. A ScrollView with no child always counts as at its bottom.
        return child == null || scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
    }
}
