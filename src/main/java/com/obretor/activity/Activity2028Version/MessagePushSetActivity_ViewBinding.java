/*
 * Finds the four views a MessagePushSetActivity uses and assigns them to its fields: the header
 * icon and title, the RecyclerView and the SwipeRefreshLayout. A missing id or a view of another
 * type makes that lookup fail. unbind drops the held activity reference and sets all four fields
 * to null, and it may be called only once.
 */
package com.obretor.activity.Activity2028Version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MessagePushSetActivity_ViewBinding implements Unbinder {
  private MessagePushSetActivity target;

  @UiThread
  public MessagePushSetActivity_ViewBinding(MessagePushSetActivity target) {
    // With only the activity given, its window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePushSetActivity_ViewBinding(MessagePushSetActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushSetActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
