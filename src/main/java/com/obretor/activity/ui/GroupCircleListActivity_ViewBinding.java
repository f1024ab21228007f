/*
 * Looks up six views of a GroupCircleListActivity and stores them in its fields, then clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root
 * and passes it to the two-argument constructor. That constructor keeps the target and fills each
 * field. unbind nulls the same six fields, and it works only once per binding object.
 */
package com.obretor.activity.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class GroupCircleListActivity_ViewBinding implements Unbinder {
    private GroupCircleListActivity target;

    @UiThread
    public GroupCircleListActivity_ViewBinding(GroupCircleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupCircleListActivity_ViewBinding(GroupCircleListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class; the quoted field name appears in that error message.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvMyCircle = Utils.findRequiredViewAsType(source, R.id.tv_my_circle, "field 'mTvMyCircle'", TextView.class);
        target.mTvReadMessage = Utils.findRequiredViewAsType(source, R.id.tv_read_message, "field 'mTvReadMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupCircleListActivity target = this.target;
        // Clearing this.target first means a second unbind call finds null and throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mTvMyCircle = null;
        target.mTvReadMessage = null;
    }
}
