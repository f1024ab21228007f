/*
 * Binds the two views AllSearchHunDunFragment uses and releases them again. The constructor looks
 * up recycler_view and swipe_refresh_layout in the inflated view and assigns them to the
 * fragment's fields. unbind clears both fields, and it may run only once.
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

public class AllSearchHunDunFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null; a null value here marks the bindings
     * as cleared.
     */
    private AllSearchHunDunFragment target;

    @UiThread
    public AllSearchHunDunFragment_ViewBinding(AllSearchHunDunFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the view is missing
        // or has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSearchHunDunFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
