/*
 * Fills the fragment's mRecyclerView and mSwipeRefreshLayout from the given view by ID, requiring
 * each to exist with the stated type. unbind nulls both fields and the stored target, and throws
 * IllegalStateException if called a second time.
 */
package com.obretor.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllSearchComprehensiveFragment_ViewBinding implements Unbinder {
  private AllSearchComprehensiveFragment target;

  @UiThread
  public AllSearchComprehensiveFragment_ViewBinding(AllSearchComprehensiveFragment target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the ID is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllSearchComprehensiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
