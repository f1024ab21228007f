/*
 * Binds the list screen's header icon, title text, recycler list and pull-to-refresh container
 * onto the target activity's fields, and clears them again on unbind. The one-argument constructor
 * searches under the window's decor view. Unbind works only once: after the first call the target
 * is null, so a second call throws.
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

public class BlackMingDanListActivity_ViewBinding implements Unbinder {
  private BlackMingDanListActivity target;

  /**
   * Uses the decor view as the root, so any id in the activity's content can be found.
   */
  public BlackMingDanListActivity_ViewBinding(BlackMingDanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackMingDanListActivity_ViewBinding(BlackMingDanListActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlackMingDanListActivity target = this.target;
    // Because this.target is nulled right after this check, a repeated unbind fails here instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
