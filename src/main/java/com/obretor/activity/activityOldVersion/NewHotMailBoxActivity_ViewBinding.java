/*
 * Wires nine views of NewHotMailBoxActivity's layout into the activity's fields through
 * ButterKnife, and later detaches them. A constructor finds each view by its resource id under one
 * root view and stores it in the matching target field. unbind() nulls the same nine fields, so
 * the activity stops holding the view tree.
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

public class NewHotMailBoxActivity_ViewBinding implements Unbinder {
  private NewHotMailBoxActivity target;

  /**
   * Uses the window's decor view as the search root. It must therefore run only after the activity
   * has set its content view; if it runs earlier, the required lookups below find nothing and
   * throw.
   */
  public NewHotMailBoxActivity_ViewBinding(NewHotMailBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewHotMailBoxActivity_ViewBinding(NewHotMailBoxActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text, when the id is absent
    // under source or the view is not of the given class. Fields assigned before the failing
    // lookup stay set.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.iv_img_write_letter = Utils.findRequiredViewAsType(source, R.id.iv_img_write_letter, "field 'iv_img_write_letter'", ImageView.class);
    target.mTvWriteLetter = Utils.findRequiredViewAsType(source, R.id.tv_write_letter, "field 'mTvWriteLetter'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewHotMailBoxActivity target = this.target;
    // A second call finds target already null and throws here, so a binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.iv_img_write_letter = null;
    target.mTvWriteLetter = null;
    target.mTvContent = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
