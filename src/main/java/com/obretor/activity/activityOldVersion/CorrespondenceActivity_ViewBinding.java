/*
 * Binds CorrespondenceActivity's header image, title text, refresh layout and list to the views
 * with those ids, failing at once if any is missing or of another class. unbind clears those
 * fields, and a second call throws IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CorrespondenceActivity_ViewBinding implements Unbinder {
  private CorrespondenceActivity target;

  /**
   * Searches the window's decor view, so the activity's content must be set before binding;
   * CorrespondenceActivity.onCreate calls setContentView first.
   */
  public CorrespondenceActivity_ViewBinding(CorrespondenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CorrespondenceActivity_ViewBinding(CorrespondenceActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CorrespondenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
