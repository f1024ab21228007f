/*
 * Binds the follow screen's back icon, title, tab grid and pager to the activity's fields, and
 * clears them on unbind. Lookups search the decor view or a supplied root, and each throws if its
 * id is absent or of the wrong class. A second unbind throws, because the target is dropped first.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.NoScrollViewPager;

public class AttentionAndAttentionedActivity_ViewBinding implements Unbinder {
  private AttentionAndAttentionedActivity target;

  @UiThread
  public AttentionAndAttentionedActivity_ViewBinding(AttentionAndAttentionedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionAndAttentionedActivity_ViewBinding(AttentionAndAttentionedActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerViewMessageHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_head, "field 'mRecyclerViewMessageHead'", RecyclerView.class);
    // The layout's view_pager must be a NoScrollViewPager, or this typed lookup throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionAndAttentionedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerViewMessageHead = null;
    target.mViewPager = null;
  }
}
