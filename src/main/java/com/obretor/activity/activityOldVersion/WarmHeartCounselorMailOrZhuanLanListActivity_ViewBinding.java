/*
 * Looks up the list screen's four views by id, stores them in the activity's fields, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any root it is given. Each lookup throws, naming the field, if the id
 * is missing or the view has another type.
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

/**
 * Binds the list screen's title, back button, refresh layout and list. Clicks are set by the
 * activity itself.
 */
public class WarmHeartCounselorMailOrZhuanLanListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private WarmHeartCounselorMailOrZhuanLanListActivity target;

  @UiThread
  public WarmHeartCounselorMailOrZhuanLanListActivity_ViewBinding(WarmHeartCounselorMailOrZhuanLanListActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmHeartCounselorMailOrZhuanLanListActivity_ViewBinding(WarmHeartCounselorMailOrZhuanLanListActivity target, View source) {
    this.target = target;

    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmHeartCounselorMailOrZhuanLanListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mIvHeaderLeft = null;
    target.mSwipeRefreshLayout = null;
  }
}
