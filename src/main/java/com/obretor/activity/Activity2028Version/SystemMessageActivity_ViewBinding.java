/*
 * Looks up the four header and list views of SystemMessageActivity in a root view and stores them
 * in the activity's fields; unbind sets those fields back to null. The one-argument constructor
 * uses the window's decor view as the root. findRequiredViewAsType throws if a view is missing or
 * has another type, so the layout must contain every id used here.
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

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
