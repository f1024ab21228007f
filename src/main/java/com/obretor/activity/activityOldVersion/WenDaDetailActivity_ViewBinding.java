/*
 * Binds eight views of `WenDaDetailActivity` by id from the source view into its fields,
 * defaulting to the decor view. The views are the header controls, the recycler and swipe-refresh
 * layouts, the answer layout, the follow control and the invite text. ButterKnife's required
 * lookup fails if any view is missing or has the wrong type. `unbind` nulls every field and the
 * stored target, and a second call throws.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class WenDaDetailActivity_ViewBinding implements Unbinder {
  private WenDaDetailActivity target;

  @UiThread
  public WenDaDetailActivity_ViewBinding(WenDaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenDaDetailActivity_ViewBinding(WenDaDetailActivity target, View source) {
    this.target = target;

    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_header_right = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'iv_header_right'", ImageView.class);
    target.rl_answer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    // The view with id `tv_follow` is cast to `CheckBox`, so the layout must declare a `CheckBox`
    // or a subclass there.
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", CheckBox.class);
    target.tv_invate = Utils.findRequiredViewAsType(source, R.id.tv_invate, "field 'tv_invate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WenDaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_left = null;
    target.header_center = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.iv_header_right = null;
    target.rl_answer = null;
    target.tv_follow = null;
    target.tv_invate = null;
  }
}
