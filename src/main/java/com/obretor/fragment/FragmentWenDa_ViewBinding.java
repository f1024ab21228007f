/*
 * Looks up a RecyclerView and a SwipeRefreshLayout in a source view and stores them in a
 * FragmentWenDa's fields, then nulls them on unbind, which may run only once.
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

public class FragmentWenDa_ViewBinding implements Unbinder {
  private FragmentWenDa target;

  @UiThread
  public FragmentWenDa_ViewBinding(FragmentWenDa target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type, so a layout mismatch fails
    // here.
    target.mRcInformation = Utils.findRequiredViewAsType(source, R.id.rc_information, "field 'mRcInformation'", RecyclerView.class);
    target.mInformationSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.information_swipe_refresh, "field 'mInformationSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWenDa target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind call hit the exception above.
    this.target = null;

    target.mRcInformation = null;
    target.mInformationSwipeRefresh = null;
  }
}
