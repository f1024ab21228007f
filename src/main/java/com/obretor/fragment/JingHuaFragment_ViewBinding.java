/*
 * Binds JingHuaFragment's RecyclerView field by id from the inflated view and clears it on unbind;
 * calling unbind twice throws IllegalStateException because the first call nulls target.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class JingHuaFragment_ViewBinding implements Unbinder {
  private JingHuaFragment target;

  @UiThread
  public JingHuaFragment_ViewBinding(JingHuaFragment target, View source) {
    this.target = target;

    // A required lookup, so a missing or wrongly typed view fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingHuaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
