/*
 * Binds the header title, header back icon, recycler and swipe layout of a
 * MoFaVideoViewListActivity by id into its fields, and nulls them on unbind. The activity
 * dereferences all four in initView and getData, so each one is required, and a missing view fails
 * at bind time with the field named in the message.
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

public class MoFaVideoViewListActivity_ViewBinding implements Unbinder {
  private MoFaVideoViewListActivity target;

  public MoFaVideoViewListActivity_ViewBinding(MoFaVideoViewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoFaVideoViewListActivity_ViewBinding(MoFaVideoViewListActivity target, View source) {
    this.target = target;

    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    target.mHeaderLeft = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoFaVideoViewListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
