/*
 * Connects ArticleDraftFragment's recycler and swipe-layout fields to views in its layout and
 * clears them on unbind. The fragment creates it with ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class ArticleDraftFragment_ViewBinding implements Unbinder {
  private ArticleDraftFragment target;

  public ArticleDraftFragment_ViewBinding(ArticleDraftFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArticleDraftFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
