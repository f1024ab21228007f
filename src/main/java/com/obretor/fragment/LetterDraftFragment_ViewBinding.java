/*
 * Binds LetterDraftFragment's RecyclerView and SwipeRefreshLayout by id from the inflated view,
 * failing at once if either is missing or of another type. unbind nulls both fields, and a second
 * unbind throws because the first one clears the target reference.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class LetterDraftFragment_ViewBinding implements Unbinder {
  private LetterDraftFragment target;

  public LetterDraftFragment_ViewBinding(LetterDraftFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LetterDraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
