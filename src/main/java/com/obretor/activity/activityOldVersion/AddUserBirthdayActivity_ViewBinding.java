/*
 * Binds the views of AddUserBirthdayActivity's layout to its fields, then clears them again,
 * through ButterKnife's Unbinder contract. The constructor looks up each view under a root view
 * and assigns it to the activity, and unbind later nulls the same fields. The stored target is the
 * shared state that lets unbind run only once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class AddUserBirthdayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private AddUserBirthdayActivity target;

  public AddUserBirthdayActivity_ViewBinding(AddUserBirthdayActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be present in the
    // activity's content by the time this runs, which means setContentView has to come first.
    this(target, target.getWindow().getDecorView());
  }

  public AddUserBirthdayActivity_ViewBinding(AddUserBirthdayActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the helper throw, and
    // the field name in the message shows which binding failed.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgMiaoHead = Utils.findRequiredViewAsType(source, R.id.clv_img_miao_head, "field 'mClvImgMiaoHead'", CircleImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mClvImgBadge = Utils.findRequiredViewAsType(source, R.id.clv_img_badge, "field 'mClvImgBadge'", CircleImageView.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mLlLayoutSelectSex = Utils.findRequiredViewAsType(source, R.id.ll_layout_select_sex, "field 'mLlLayoutSelectSex'", LinearLayout.class);
    target.mLlLayoutSelectBirthday = Utils.findRequiredViewAsType(source, R.id.ll_layout_select_birthday, "field 'mLlLayoutSelectBirthday'", LinearLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    // Bound as a plain View with no type check, so any kind of view under this id is accepted.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mTvM = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'mTvM'", TextView.class);
    target.mLlLayoutM = Utils.findRequiredViewAsType(source, R.id.ll_layout_m, "field 'mLlLayoutM'", LinearLayout.class);
    target.mTvF = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'mTvF'", TextView.class);
    target.mLlLayoutF = Utils.findRequiredViewAsType(source, R.id.ll_layout_f, "field 'mLlLayoutF'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddUserBirthdayActivity target = this.target;
    // Reading the target and then clearing it means a repeated unbind throws IllegalStateException
    // instead of running a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree; this list must match
    // the constructor's assignments or a bound view stays referenced after unbind.
    target.mIvHeaderLeft = null;
    target.mClvImgMiaoHead = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mClvImgBadge = null;
    target.mLlLayoutCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mLlLayoutSelectSex = null;
    target.mLlLayoutSelectBirthday = null;
    target.mTvBirthday = null;
    target.mTvConfirm = null;
    target.include_head_layout = null;
    target.mTvM = null;
    target.mLlLayoutM = null;
    target.mTvF = null;
    target.mLlLayoutF = null;
  }
}
