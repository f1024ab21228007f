/*
 * Looks up the RecyclerView and ViewPager of a MiaoShuDongFragment by id in its inflated view and
 * assigns them to its fields. unbind clears them again and can run only once.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MiaoShuDongFragment_ViewBinding implements Unbinder {
  private MiaoShuDongFragment target;

  @UiThread
  public MiaoShuDongFragment_ViewBinding(MiaoShuDongFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view has another type, so a wrong layout fails
    // at bind time.
    target.mRecyclerViewButton = Utils.findRequiredViewAsType(source, R.id.recycler_view_button, "field 'mRecyclerViewButton'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiaoShuDongFragment target = this.target;
    // target is set to null below, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewButton = null;
    target.mViewPager = null;
  }
}
