/*
 * Fills each annotated view field of MyCollectEmojActivity by looking up its id in the layout,
 * failing if a view is absent or of the wrong type. unbind later sets all of them to null.
 * Construction binds and unbind releases, and unbind may run only once.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyCollectEmojActivity_ViewBinding implements Unbinder {
  private MyCollectEmojActivity target;

  @UiThread
  public MyCollectEmojActivity_ViewBinding(MyCollectEmojActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectEmojActivity_ViewBinding(MyCollectEmojActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view's class differs, and the quoted field
    // name appears in that error.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mRecyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.recycler_view_grid, "field 'mRecyclerViewGrid'", RecyclerView.class);
    target.mTvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'mTvAllSelect'", TextView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mRlLayoutSelect = Utils.findRequiredViewAsType(source, R.id.rl_layout_select, "field 'mRlLayoutSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectEmojActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binder unusable before the activity's fields are nulled.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mRecyclerViewGrid = null;
    target.mTvAllSelect = null;
    target.mTvSelectNum = null;
    target.mTvDelete = null;
    target.mRlLayoutSelect = null;
  }
}
