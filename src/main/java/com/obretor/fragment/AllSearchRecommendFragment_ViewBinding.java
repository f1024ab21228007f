/*
 * Binds AllSearchRecommendFragment's recycler_view and swipe_refresh_layout to its fields, and
 * unbind nulls them again once the view is destroyed. unbind may run only once.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllSearchRecommendFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null to mark the bindings as
     * released.
     */
    private AllSearchRecommendFragment target;

    @UiThread
    public AllSearchRecommendFragment_ViewBinding(AllSearchRecommendFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the view is absent or not of the expected
        // class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSearchRecommendFragment target = this.target;
        // Makes a second unbind call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view references so the fragment does not hold the destroyed view.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
