/*
 * Assigns each of the activity's eight view fields by id from a root view, and clears them all
 * again on unbind. The fields can be used only after construction, and unbind may run only once
 * per instance.
 */
package com.obretor.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CircleAnswerChargeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the binding as cleared.
   */
  private CircleAnswerChargeActivity target;

  public CircleAnswerChargeActivity_ViewBinding(CircleAnswerChargeActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CircleAnswerChargeActivity_ViewBinding(CircleAnswerChargeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in its message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // The two dot views are kept as plain View, so no type check is made for them.
    target.mViewPointFree = Utils.findRequiredView(source, R.id.view_point_free, "field 'mViewPointFree'");
    target.mRlLayoutFree = Utils.findRequiredViewAsType(source, R.id.rl_layout_free, "field 'mRlLayoutFree'", RelativeLayout.class);
    target.mTvVanBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_van_bean_num, "field 'mTvVanBeanNum'", TextView.class);
    target.mViewPointNotFree = Utils.findRequiredView(source, R.id.view_point_not_free, "field 'mViewPointNotFree'");
    target.mRlLayoutNotFree = Utils.findRequiredViewAsType(source, R.id.rl_layout_not_free, "field 'mRlLayoutNotFree'", RelativeLayout.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleAnswerChargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mViewPointFree = null;
    target.mRlLayoutFree = null;
    target.mTvVanBeanNum = null;
    target.mViewPointNotFree = null;
    target.mRlLayoutNotFree = null;
    target.mTvConfirm = null;
  }
}
