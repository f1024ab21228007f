/*
 * Generated ButterKnife binding that assigns MyCollectFmActivity's header, list and refresh views
 * from the window and sets them back to null in unbind.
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

public class MyCollectFmActivity_ViewBinding implements Unbinder {
  private MyCollectFmActivity target;

  public MyCollectFmActivity_ViewBinding(MyCollectFmActivity target) {
    // Searches the whole decor view, so the ids must be present in the content layout set before
    // ButterKnife.bind runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectFmActivity_ViewBinding(MyCollectFmActivity target, View source) {
    this.target = target;

    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // All four fields are assigned inside ButterKnife.bind in the activity's onCreate, which runs
    // before initView reads them.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectFmActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_left = null;
    target.header_center = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
