/*
 * Assigns MakeBeanFragment.recycler_view from the view with id recycler_view, which must be a
 * RecyclerView, and sets it back to null on unbind; a second unbind throws IllegalStateException.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MakeBeanFragment_ViewBinding implements Unbinder {
  private MakeBeanFragment target;

  public MakeBeanFragment_ViewBinding(MakeBeanFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MakeBeanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
