/*
 * Connects ActivityMyMessage's four view fields to views in its layout and routes clicks on
 * header_left to onViewClicked. unbind clears those fields and the listener, and may run once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityMyMessage_ViewBinding implements Unbinder {
    private ActivityMyMessage target;

    private View view2131296735;

    /**
     * Searches from the window's decor view, so setContentView must already have run.
     */
    public ActivityMyMessage_ViewBinding(ActivityMyMessage target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyMessage_ViewBinding(final ActivityMyMessage target, View source) {
        this.target = target;

        View view;
        // If an id is missing from the layout, the lookup throws, and the description string names
        // the field in the message.
        target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
        target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
        // The header view is kept here so unbind can remove its listener.
        view2131296735 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls
        // finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
        target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityMyMessage target = this.target;
        // The target reference is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderCenter = null;
        target.mHeaderLeft = null;
        target.mRcMentalTest = null;
        target.mMentalTestSwipeRefresh = null;

        view2131296735.setOnClickListener(null);
        view2131296735 = null;
    }
}
