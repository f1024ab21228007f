/*
 * Binds seven views of a HunDunDetailActivity (header icons and title, list, answer text, header
 * container, refresh layout) to its fields. Lookups run under the decor view unless a source view
 * is passed. Each view must exist or construction throws. unbind nulls all seven fields and
 * rejects a second call.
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

public class HunDunDetailActivity_ViewBinding implements Unbinder {
    private HunDunDetailActivity target;

    @UiThread
    public HunDunDetailActivity_ViewBinding(HunDunDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HunDunDetailActivity_ViewBinding(HunDunDetailActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
        // The header container is stored as a plain View, so it is fetched without a type check.
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HunDunDetailActivity target = this.target;
        // A null target means unbind already ran, so the call fails rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mIvHeaderRight = null;
        target.mRecyclerView = null;
        target.mTvAnswer = null;
        target.include_head_layout = null;
        target.mSwipeRefreshLayout = null;
    }
}
