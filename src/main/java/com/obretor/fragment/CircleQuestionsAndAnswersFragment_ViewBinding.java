/*
 * Binds the fragment's mRecyclerView for ButterKnife: the constructor finds R.id.recycler_view in
 * the source view and fails if it is missing or not a RecyclerView, and unbind clears the field.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CircleQuestionsAndAnswersFragment_ViewBinding implements Unbinder {
  private CircleQuestionsAndAnswersFragment target;

  @UiThread
  public CircleQuestionsAndAnswersFragment_ViewBinding(CircleQuestionsAndAnswersFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleQuestionsAndAnswersFragment target = this.target;
    // Binding can be cleared only once; since target is set to null below, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
