/*
 * Binds AllSearchTagFragment's recycler_view and swipe_refresh_layout to its fields when the view
 * is inflated, and nulls them again in unbind. The target reference is cleared first, so a
 * repeated unbind throws.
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

public class AllSearchTagFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private AllSearchTagFragment target;

    @UiThread
    public AllSearchTagFragment_ViewBinding(AllSearchTagFragment target, View source) {
        this.target = target;

        // Throws with the field name in its message if the view is missing or has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSearchTagFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets a late network callback see null, which getData checks before
        // it touches the refresh layout.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
