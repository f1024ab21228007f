/*
 * Binds NewShiDoorFragment's RecyclerView field to the view with that id under the given root, and
 * fails during construction if the view is missing or of another type. unbind nulls the field and
 * throws if it is called a second time.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class NewShiDoorFragment_ViewBinding implements Unbinder {
  private NewShiDoorFragment target;

  @UiThread
  public NewShiDoorFragment_ViewBinding(NewShiDoorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShiDoorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
