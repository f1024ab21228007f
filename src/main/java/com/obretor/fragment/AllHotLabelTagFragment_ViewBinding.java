/*
 * Binds AllHotLabelTagFragment's list and pull-to-refresh views from a root view given by the
 * caller, and nulls both in unbind(). The fragment's onCreateView supplies that root through
 * ButterKnife.bind(this, view).
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllHotLabelTagFragment_ViewBinding implements Unbinder {
  private AllHotLabelTagFragment target;

  @UiThread
  public AllHotLabelTagFragment_ViewBinding(AllHotLabelTagFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from source or the view has another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllHotLabelTagFragment target = this.target;
    // unbind() may run only once; the null target marks that it already has.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
