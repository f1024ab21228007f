/*
 * Binds LaoLetterChiActivity's header icon, title text, RecyclerView and SwipeRefreshLayout to
 * views looked up by id under a root view, and clears those fields again on unbind. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class LaoLetterChiActivity_ViewBinding implements Unbinder {
    private LaoLetterChiActivity target;

    @UiThread
    public LaoLetterChiActivity_ViewBinding(LaoLetterChiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaoLetterChiActivity_ViewBinding(LaoLetterChiActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is absent or has a different type.
        // The quoted field name is used in that error message.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LaoLetterChiActivity target = this.target;
        // A second unbind call fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
