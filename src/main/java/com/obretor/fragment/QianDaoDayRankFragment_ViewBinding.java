/*
 * Fills QianDaoDayRankFragment's list, empty-data layout and swipe-refresh fields from its
 * inflated layout. All three lookups happen once, in the constructor, and all are required, so a
 * missing id fails when binding rather than on first use.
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
 * ButterKnife-style view binding for {@link QianDaoDayRankFragment}.
 * The target and its view fields are cleared on unbind().
 */
public class QianDaoDayRankFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); a repeated call then throws.
     */
    private QianDaoDayRankFragment target;

    public QianDaoDayRankFragment_ViewBinding(QianDaoDayRankFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Typed as LinearLayout, so ll_data_null_layout in the layout must be a LinearLayout, or
        // the cast check throws.
        target.ll_data_null_layout = Utils.findRequiredViewAsType(source, R.id.ll_data_null_layout, "field 'll_data_null_layout'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        QianDaoDayRankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before the fields are nulled is what lets the check above reject a
        // repeated call.
        this.target = null;

        target.mRecyclerView = null;
        target.ll_data_null_layout = null;
        target.mSwipeRefreshLayout = null;
    }
}
