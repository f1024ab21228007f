/*
 * Binds HuDongMessageFragment's views: the constructor looks up recycler_view and
 * swipe_refresh_layout in source and stores them in the fragment, failing if either is absent or
 * of the wrong type. unbind sets both fields to null and drops the target, so calling it a second
 * time throws.
 */
package com.obretor.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * 互动消息
 */
public class HuDongMessageFragment_ViewBinding implements Unbinder {
  private HuDongMessageFragment target;

  @UiThread
  public HuDongMessageFragment_ViewBinding(HuDongMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HuDongMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
