/*
 * Connects the four views that HotQuestionActivity uses to their resource ids, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. Each
 * lookup fails at once if the id is missing or the view is of the wrong type, so a layout that
 * lacks one of these views makes binding throw rather than leave a field null.
 */
package com.obretor.activity.activityOldVersion;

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

public class HotQuestionActivity_ViewBinding implements Unbinder {
  private HotQuestionActivity target;

  @UiThread
  public HotQuestionActivity_ViewBinding(HotQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotQuestionActivity_ViewBinding(HotQuestionActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotQuestionActivity target = this.target;
    // Unbind works only once: it clears target first, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
