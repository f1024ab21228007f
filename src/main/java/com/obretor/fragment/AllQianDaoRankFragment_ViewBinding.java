/*
 * Binds AllQianDaoRankFragment's list, empty-data layout and pull-to-refresh view from a root view
 * given by the caller, and unbind() nulls all three. The constructor must come first, and unbind()
 * may follow only once, because the target is cleared on the first call.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllQianDaoRankFragment_ViewBinding implements Unbinder {
  private AllQianDaoRankFragment target;

  @UiThread
  public AllQianDaoRankFragment_ViewBinding(AllQianDaoRankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view does not match the stated
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_data_null_layout = Utils.findRequiredViewAsType(source, R.id.ll_data_null_layout, "field 'll_data_null_layout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllQianDaoRankFragment target = this.target;
    // A second unbind() throws here instead of repeating the null assignments.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's three bound fields read null.
    target.mRecyclerView = null;
    target.ll_data_null_layout = null;
    target.mSwipeRefreshLayout = null;
  }
}
