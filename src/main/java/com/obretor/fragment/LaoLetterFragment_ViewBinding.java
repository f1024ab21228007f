/*
 * Binds a LaoLetterFragment's recycler view and swipe-refresh layout from an inflated view tree,
 * and clears them again on unbind.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class LaoLetterFragment_ViewBinding implements Unbinder {
  private LaoLetterFragment target;

  public LaoLetterFragment_ViewBinding(LaoLetterFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the source view or holds a
    // view of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LaoLetterFragment target = this.target;
    // The target reference doubles as a once-only guard, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
