/*
 * Binds NewSpendBeanFragment's two view fields from the inflated layout and clears them on unbind.
 * The constructor looks up recycler_view and swipe_refresh_layout and fails if either is missing
 * or has the wrong type.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class NewSpendBeanFragment_ViewBinding implements Unbinder {

  private NewSpendBeanFragment target;

  public NewSpendBeanFragment_ViewBinding(NewSpendBeanFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewSpendBeanFragment target = this.target;
    // target is set to null on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
