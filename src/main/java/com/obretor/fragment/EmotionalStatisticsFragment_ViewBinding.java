/*
 * Finds the RecyclerView with id recycler_view in the given root and assigns it to the fragment's
 * mRecyclerView; unbind clears that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class EmotionalStatisticsFragment_ViewBinding implements Unbinder {
  private EmotionalStatisticsFragment target;

  @UiThread
  public EmotionalStatisticsFragment_ViewBinding(EmotionalStatisticsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmotionalStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
