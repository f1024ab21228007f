/*
 * Binds BeanReceiptAndExpenditureFragment's two view fields. It looks up each required view by id
 * in the source view and casts it to the field's type. unbind nulls both fields and the stored
 * target.
 */
package com.obretor.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class BeanReceiptAndExpenditureFragment_ViewBinding implements Unbinder {
  private BeanReceiptAndExpenditureFragment target;

  @UiThread
  public BeanReceiptAndExpenditureFragment_ViewBinding(BeanReceiptAndExpenditureFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BeanReceiptAndExpenditureFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
