/*
 * Connects the fragment's recycler and refresh views to the layout when bound and nulls them on
 * unbind. Unbinding a second time throws, because target is cleared on the first call.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class ForwardLetterFragment_ViewBinding implements Unbinder {
  private ForwardLetterFragment target;

  @UiThread
  public ForwardLetterFragment_ViewBinding(ForwardLetterFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks either id or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardLetterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
