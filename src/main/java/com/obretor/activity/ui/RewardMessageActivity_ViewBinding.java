/*
 * Fills the five view fields that RewardMessageActivity declares with @BindView, finding each id
 * in a source view and casting the view to the field's type. The one-argument constructor uses the
 * activity window's decor view as that source. Each lookup throws if the id is absent or the view
 * has another type. unbind sets the fields back to null and drops the activity reference, so a
 * second call throws IllegalStateException.
 */
package com.obretor.activity.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class RewardMessageActivity_ViewBinding implements Unbinder {
  private RewardMessageActivity target;

  public RewardMessageActivity_ViewBinding(RewardMessageActivity target) {
    // Delegates with the decor view as the source, so the activity's content must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public RewardMessageActivity_ViewBinding(RewardMessageActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The balance view is looked up by the same required-view rule as the others, so the layout
    // must contain tv_qu_chong_zhi.
    target.mTvQuChongZhi = Utils.findRequiredViewAsType(source, R.id.tv_qu_chong_zhi, "field 'mTvQuChongZhi'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvQuChongZhi = null;
  }
}
