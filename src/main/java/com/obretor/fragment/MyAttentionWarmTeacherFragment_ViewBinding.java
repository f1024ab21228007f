package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyAttentionWarmTeacherFragment_ViewBinding implements Unbinder {
  private MyAttentionWarmTeacherFragment target;

  public MyAttentionWarmTeacherFragment_ViewBinding(MyAttentionWarmTeacherFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either view or it has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAttentionWarmTeacherFragment target = this.target;
    // Unbinding twice throws. The target is cleared first so the binding holds no fragment
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
