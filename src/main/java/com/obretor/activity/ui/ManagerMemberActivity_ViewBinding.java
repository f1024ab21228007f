/*
 * Connects ManagerMemberActivity's annotated fields to their views: the constructor looks up each
 * id under a root view and assigns it to the matching field, and unbind sets them all back to
 * null. Binding and clearing must stay in step with the @BindView fields declared on the activity.
 */
package com.obretor.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class ManagerMemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and is null afterwards.
   */
  private ManagerMemberActivity target;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's content can be
   * found.
   */
  public ManagerMemberActivity_ViewBinding(ManagerMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagerMemberActivity_ViewBinding(ManagerMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSetManager = Utils.findRequiredViewAsType(source, R.id.tv_set_manager, "field 'mTvSetManager'", TextView.class);
    target.mSwitchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'mSwitchOpen'", Switch.class);
    target.mRlLayoutSetManager = Utils.findRequiredViewAsType(source, R.id.rl_layout_set_manager, "field 'mRlLayoutSetManager'", RelativeLayout.class);
    target.mTvRemoveCircle = Utils.findRequiredViewAsType(source, R.id.tv_remove_circle, "field 'mTvRemoveCircle'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerMemberActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mClvImg = null;
    target.mTvName = null;
    target.mTvSetManager = null;
    target.mSwitchOpen = null;
    target.mRlLayoutSetManager = null;
    target.mTvRemoveCircle = null;
  }
}
