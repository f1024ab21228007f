/*
 * Fills the six view fields of HunDunRankListActivity by looking up each id in a root view and
 * checking its type, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Each lookup is required, so a missing id or a wrong
 * view type fails while binding, not later.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class HunDunRankListActivity_ViewBinding implements Unbinder {
  private HunDunRankListActivity target;

  @UiThread
  public HunDunRankListActivity_ViewBinding(HunDunRankListActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HunDunRankListActivity_ViewBinding(HunDunRankListActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mRecyclerViewRankHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_rank_head, "field 'mRecyclerViewRankHead'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HunDunRankListActivity target = this.target;
    // Unbinding a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above catches any later call.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRight = null;
    target.include_head_layout = null;
    target.mRecyclerViewRankHead = null;
    target.mViewPager = null;
  }
}
