/*
 * Attaches MyHunDunListFragment's list views. The constructor finds recycler_view and
 * swipe_refresh_layout in the given root view and stores them in the target's fields, and unbind
 * sets those fields back to null. Each binding can be cleared once: a second unbind finds no
 * target and throws IllegalStateException.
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

public class MyHunDunListFragment_ViewBinding implements Unbinder {
  private MyHunDunListFragment target;

  @UiThread
  public MyHunDunListFragment_ViewBinding(MyHunDunListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHunDunListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
