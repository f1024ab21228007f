/*
 * Connects MyHunDunAnswerListFragment to its layout: the constructor looks up the list and refresh
 * views by id and stores them in the fragment's fields, failing if either is missing or has the
 * wrong type. unbind clears those fields again.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyHunDunAnswerListFragment_ViewBinding implements Unbinder {
  private MyHunDunAnswerListFragment target;

  public MyHunDunAnswerListFragment_ViewBinding(MyHunDunAnswerListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHunDunAnswerListFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
