/*
 * Looks up the seven header, list and refresh views of WangQiHuaTiActivity by id, stores them in
 * the activity's fields, and clears them again on unbind. It must run after the layout is set,
 * since the lookups search the view tree it is given.
 */
package com.obretor.activity.activityOldVersion;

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

public class WangQiHuaTiActivity_ViewBinding implements Unbinder {
  private WangQiHuaTiActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole content layout is covered.
   */
  @UiThread
  public WangQiHuaTiActivity_ViewBinding(WangQiHuaTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WangQiHuaTiActivity_ViewBinding(WangQiHuaTiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has a different type.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * A second call throws because the first call set target to null. Nulling the fields drops the
   * activity's references to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WangQiHuaTiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
