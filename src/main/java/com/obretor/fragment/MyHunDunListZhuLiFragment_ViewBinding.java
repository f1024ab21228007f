/*
 * Attaches MyHunDunListZhuLiFragment's RecyclerView and SwipeRefreshLayout. The constructor looks
 * up recycler_view and swipe_refresh_layout in the root view and writes them into the fragment's
 * fields. unbind sets both fields to null, which is why the fragment's network callbacks check
 * mSwipeRefreshLayout for null. A second unbind throws IllegalStateException.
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

public class MyHunDunListZhuLiFragment_ViewBinding implements Unbinder {
  private MyHunDunListZhuLiFragment target;

  @UiThread
  public MyHunDunListZhuLiFragment_ViewBinding(MyHunDunListZhuLiFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHunDunListZhuLiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
