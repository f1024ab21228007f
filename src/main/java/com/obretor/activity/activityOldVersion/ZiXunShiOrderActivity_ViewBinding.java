/*
 * Fills the order activity's header image, title, RecyclerView, SwipeRefreshLayout and right-side
 * text fields from a root view. The one-argument constructor searches the window's decor view. No
 * click listeners are attached here, so unbind() only nulls the five fields, and it can run only
 * once.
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

public class ZiXunShiOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); after that, null signals that the bindings have
   * been cleared.
   */
  private ZiXunShiOrderActivity target;

  public ZiXunShiOrderActivity_ViewBinding(ZiXunShiOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZiXunShiOrderActivity_ViewBinding(ZiXunShiOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // another class.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    ZiXunShiOrderActivity target = this.target;
    // Throws on a repeat call, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvRightText = null;
  }
}
