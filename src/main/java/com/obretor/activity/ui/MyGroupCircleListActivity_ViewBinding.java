/*
 * Fills the activity's four view fields by id from a root view and can clear them again. The
 * one-argument constructor uses the window's decor view as that root. findRequiredViewAsType fails
 * when the id is missing or has the wrong type, and names the field in its message. unbind nulls
 * the fields and runs only once.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyGroupCircleListActivity_ViewBinding implements Unbinder {
  private MyGroupCircleListActivity target;

  @UiThread
  public MyGroupCircleListActivity_ViewBinding(MyGroupCircleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupCircleListActivity_ViewBinding(MyGroupCircleListActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupCircleListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws and nothing is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
