/*
 * Connects AllSearchWarmTeacherAndUserFragment to its layout: the constructor finds the recycler
 * view and the swipe-refresh layout by id and stores them in the fragment's fields, and unbind
 * clears them again.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllSearchWarmTeacherAndUserFragment_ViewBinding implements Unbinder {
    private AllSearchWarmTeacherAndUserFragment target;

    public AllSearchWarmTeacherAndUserFragment_ViewBinding(AllSearchWarmTeacherAndUserFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AllSearchWarmTeacherAndUserFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
