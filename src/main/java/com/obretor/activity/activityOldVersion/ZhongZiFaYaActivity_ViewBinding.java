/*
 * Looks up the seed-list activity's header image, header title, RecyclerView and
 * SwipeRefreshLayout under a root view and stores them in the activity's fields. With no root
 * given, it searches the window's decor view. unbind() nulls those fields once.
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

public class ZhongZiFaYaActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind() sets it to null to mark the bindings as cleared.
   */
  private ZhongZiFaYaActivity target;

  public ZhongZiFaYaActivity_ViewBinding(ZhongZiFaYaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view is not of the expected class.
   */
  public ZhongZiFaYaActivity_ViewBinding(ZhongZiFaYaActivity target, View source) {
    this.target = target;

    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhongZiFaYaActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_left = null;
    target.header_center = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
