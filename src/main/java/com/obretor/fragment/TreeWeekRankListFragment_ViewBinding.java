package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * ButterKnife-style view binding for {@link TreeWeekRankListFragment}.
 * The target and its view fields are cleared on unbind().
 */
public class TreeWeekRankListFragment_ViewBinding implements Unbinder {
    private TreeWeekRankListFragment target;//目标片段

    public TreeWeekRankListFragment_ViewBinding(TreeWeekRankListFragment target, View source) {
        this.target = target;

        // Bind each view id to the corresponding field on the fragment.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredViewAsType throws if the layout lacks one of these ids or the view has
        // another type, so all three ids must exist in the fragment's layout.
        target.ll_data_null_layout = Utils.findRequiredViewAsType(source, R.id.ll_data_null_layout, "field 'll_data_null_layout'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TreeWeekRankListFragment target = this.target;
        // unbind() works only once. A second call throws instead of silently nulling the fields
        // again, so every bind must be followed by exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drop the references to the bound views.
        target.mRecyclerView = null;
        target.ll_data_null_layout = null;
        target.mSwipeRefreshLayout = null;
    }
}
