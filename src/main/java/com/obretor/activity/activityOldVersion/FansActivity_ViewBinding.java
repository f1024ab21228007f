/*
 * Connects FansActivity's RecyclerView and SwipeRefreshLayout fields to the views with ids
 * recycler_view and swipe_refresh_layout. unbind sets both fields back to null.
 * ButterKnife.bind(this) in onCreate creates this binding, using the window's decor view as the
 * search root.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(FansActivity target,View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'mRecyclerView'",RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipe_refresh_layout,"field 'mSwipeRefreshLayout'",SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    // unbind may run only once: after the first call target is null, so a second call throws.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
