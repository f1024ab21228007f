/*
 * Connects ApplyLookLetterFragment's recycler and refresh-layout fields to views in its layout and
 * clears them again on unbind. The fragment creates it with ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class ApplyLookLetterFragment_ViewBinding implements Unbinder {
  private ApplyLookLetterFragment target;

  public ApplyLookLetterFragment_ViewBinding(ApplyLookLetterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyLookLetterFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
