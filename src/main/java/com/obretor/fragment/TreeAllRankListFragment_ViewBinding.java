/*
 * Fills TreeAllRankListFragment's swipe-refresh, list and empty-data fields from its layout in the
 * constructor, and nulls them in unbind(). Unlike the other list bindings in this package, its
 * first two ids are mSwipeRefreshLayout and mRecyclerView, the same as the field names.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * ButterKnife-style view binding for {@link TreeAllRankListFragment}.
 * The target and its view fields are cleared on unbind().
 */
public class TreeAllRankListFragment_ViewBinding implements Unbinder {
    private TreeAllRankListFragment target;

    public TreeAllRankListFragment_ViewBinding(TreeAllRankListFragment target, View source) {
        this.target = target;

        // The three lookups are independent, so their order does not matter, but all must succeed
        // or binding throws.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_data_null_layout = Utils.findRequiredViewAsType(source, R.id.ll_data_null_layout, "field 'll_data_null_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TreeAllRankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target is what makes a repeated unbind() throw.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.ll_data_null_layout = null;
    }
}
