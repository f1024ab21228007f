/*
 * Fills the fragment's list and swipe-refresh fields from the inflated view, failing if either id
 * is missing, and unbind clears both fields again.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class FragmentWenDa2_ViewBinding implements Unbinder {
    private FragmentWenDa2 target;

    public FragmentWenDa2_ViewBinding(FragmentWenDa2 target, View source) {
        this.target = target;

        target.mRcInformation = Utils.findRequiredViewAsType(source, R.id.rc_information, "field 'mRcInformation'", RecyclerView.class);
        target.mInformationSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.information_swipe_refresh, "field 'mInformationSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FragmentWenDa2 target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcInformation = null;
        target.mInformationSwipeRefresh = null;
    }
}
