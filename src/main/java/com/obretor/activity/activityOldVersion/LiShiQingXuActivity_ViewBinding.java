/*
 * Fills LiShiQingXuActivity's @BindView fields by looking up each id in a source view and
 * assigning the result to the matching field, failing if a required view is missing. unbind nulls
 * those fields again and may run only once.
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

/**
 * 历史心情
 */

public class LiShiQingXuActivity_ViewBinding implements Unbinder {
    private LiShiQingXuActivity target;

    @UiThread
    public LiShiQingXuActivity_ViewBinding(LiShiQingXuActivity target) {
        // With no source given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiShiQingXuActivity_ViewBinding(LiShiQingXuActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Looked up as a plain View, so no type check applies to this field.
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    }

    @Override
    public void unbind() {
        LiShiQingXuActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.include_head_layout = null;
    }
}
