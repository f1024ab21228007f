/*
 * Binds HunDunRankActivity's five annotated view fields to views found by id, and sets them back
 * to null on unbind.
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

public class HunDunRankActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbound; unbind uses this to detect a second call.
     */
    private HunDunRankActivity target;

    @UiThread
    public HunDunRankActivity_ViewBinding(HunDunRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HunDunRankActivity_ViewBinding(HunDunRankActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HunDunRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind throws instead of clearing them twice.
        this.target = null;

        // Only these five fields are reset. Views the activity looked up in its header view are
        // not touched.
        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.include_head_layout = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
