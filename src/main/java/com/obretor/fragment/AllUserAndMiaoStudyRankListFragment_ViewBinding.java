/*
 * Connects AllUserAndMiaoStudyRankListFragment to its layout by finding the required recycler view
 * by id and storing it in the fragment's field, and clears that field on unbind, which may run
 * only once.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllUserAndMiaoStudyRankListFragment_ViewBinding implements Unbinder {
    private AllUserAndMiaoStudyRankListFragment target;

    public AllUserAndMiaoStudyRankListFragment_ViewBinding(AllUserAndMiaoStudyRankListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllUserAndMiaoStudyRankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of touching the fragment
        // again.
        this.target = null;

        target.mRecyclerView = null;
    }
}
