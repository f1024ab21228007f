/*
 * Fills SystemMessageFragment's empty-state layout, swipe-refresh container and list from its
 * inflated layout, all in the constructor, and nulls them in unbind(). The ids carry test-page
 * names even though the fields belong to this page, so renaming an id in the layout means changing
 * it here as well.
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
 * ButterKnife-style view binding for {@link SystemMessageFragment}.
 * The target and its view fields are cleared on unbind().
 */
public class SystemMessageFragment_ViewBinding implements Unbinder {
    private SystemMessageFragment target;

    public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
        this.target = target;

        // Must be a RelativeLayout in the layout, or the lookup throws while binding.
        target.mRlNoTestData = Utils.findRequiredViewAsType(source, R.id.rl_no_test_data, "field 'mRlNoTestData'", RelativeLayout.class);
        target.mMyTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_test_swipe_refresh, "field 'mMyTestSwipeRefresh'", SwipeRefreshLayout.class);
        // All three lookups are required; the fragment never receives a partly filled set of
        // fields.
        target.mRcMyTest = Utils.findRequiredViewAsType(source, R.id.rc_my_test, "field 'mRcMyTest'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once the target is cleared, a later unbind() throws instead of clearing the fields
        // twice.
        this.target = null;

        target.mRlNoTestData = null;
        target.mMyTestSwipeRefresh = null;
        target.mRcMyTest = null;
    }
}
