/*
 * Binds ConsultantFabuFragment's mRcListView for ButterKnife: the constructor finds
 * R.id.rc_list_view in the source view and fails if it is missing or not a RecyclerView, and
 * unbind clears the field.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class ConsultantFabuFragment_ViewBinding implements Unbinder {
  private ConsultantFabuFragment target;

  @UiThread
  public ConsultantFabuFragment_ViewBinding(ConsultantFabuFragment target, View source) {
    this.target = target;

    target.mRcListView = Utils.findRequiredViewAsType(source, R.id.rc_list_view, "field 'mRcListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantFabuFragment target = this.target;
    // Binding can be cleared only once; since target is set to null below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcListView = null;
  }
}
