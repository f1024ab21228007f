/*
 * Points the fragment's two view fields at views in the given root and sets them back to null on
 * unbind. findRequiredViewAsType fails when an id is missing or the view has another type.
 */
package com.obretor.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class AttentionAndAttentionedFragment_ViewBinding implements Unbinder {
  private AttentionAndAttentionedFragment target;

  @UiThread
  public AttentionAndAttentionedFragment_ViewBinding(AttentionAndAttentionedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AttentionAndAttentionedFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
