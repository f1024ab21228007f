/*
 * Binds ChangeRoleActivity's header title, back button, swipe refresh layout and RecyclerView by
 * id, each checked against its expected class, and nulls all four fields on unbind. The
 * one-argument constructor searches the decor view, so the activity's content view must already be
 * set. A second unbind call throws IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class ChangeRoleActivity_ViewBinding implements Unbinder {
    private ChangeRoleActivity target;

    public ChangeRoleActivity_ViewBinding(ChangeRoleActivity target) {
        // The decor view is the root searched for all four ids.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeRoleActivity_ViewBinding(ChangeRoleActivity target, View source) {
        this.target = target;

        target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
        target.mHeaderLeft = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChangeRoleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated unbind fails on the check
        // above.
        this.target = null;

        target.mHeaderCenter = null;
        target.mHeaderLeft = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
