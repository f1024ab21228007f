/*
 * Fills CircleGroupChatFragment's RecyclerView and SwipeRefreshLayout fields from the source view
 * by id, casting each to its field type. unbind sets both fields and the stored target to null, so
 * it can run only once.
 */
package com.obretor.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CircleGroupChatFragment_ViewBinding implements Unbinder {
  private CircleGroupChatFragment target;

  @UiThread
  public CircleGroupChatFragment_ViewBinding(CircleGroupChatFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleGroupChatFragment target = this.target;
    // Calling unbind again after the target has been cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
