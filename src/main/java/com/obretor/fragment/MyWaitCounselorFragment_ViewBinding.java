/*
 * Links MyWaitCounselorFragment to its layout. The constructor finds the recycler view and a
 * support-library SwipeRefreshLayout by id and stores them in the fragment's fields, and unbind
 * sets those fields to null and drops the target.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyWaitCounselorFragment_ViewBinding implements Unbinder {
    private MyWaitCounselorFragment target;

    public MyWaitCounselorFragment_ViewBinding(MyWaitCounselorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // source view or when the view found there has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyWaitCounselorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
