/*
 * Binds the birthday report screen's header, profile, info rows, cat card and confirm button onto
 * the target activity's package-visible fields, and clears them on unbind. Every lookup is
 * required. A layout that lacks a listed id, or holds a view of another type under it, fails at
 * bind time with the field name in the message. After unbind, the activity no longer holds any of
 * these view references.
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

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class ByBirthdayGetReportActivity_ViewBinding implements Unbinder {
  private ByBirthdayGetReportActivity target;

  public ByBirthdayGetReportActivity_ViewBinding(ByBirthdayGetReportActivity target) {
    // Uses the decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignment order carries no meaning; each field is looked up independently under source.
   */
  public ByBirthdayGetReportActivity_ViewBinding(ByBirthdayGetReportActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgMiaoHead = Utils.findRequiredViewAsType(source, R.id.clv_img_miao_head, "field 'mClvImgMiaoHead'", CircleImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mClvImgBadge = Utils.findRequiredViewAsType(source, R.id.clv_img_badge, "field 'mClvImgBadge'", CircleImageView.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mLlLayoutBirthday = Utils.findRequiredViewAsType(source, R.id.ll_layout_birthday, "field 'mLlLayoutBirthday'", LinearLayout.class);
    target.mLlLayoutXingZuo = Utils.findRequiredViewAsType(source, R.id.ll_layout_xing_zuo, "field 'mLlLayoutXingZuo'", LinearLayout.class);
    target.mLlLayoutMiMa = Utils.findRequiredViewAsType(source, R.id.ll_layout_mi_ma, "field 'mLlLayoutMiMa'", LinearLayout.class);
    // include_head_layout is a plain View field, so it is looked up without a type check.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvXingZuo = Utils.findRequiredViewAsType(source, R.id.tv_xing_zuo, "field 'mTvXingZuo'", TextView.class);
    target.mTvMiMa = Utils.findRequiredViewAsType(source, R.id.tv_mi_ma, "field 'mTvMiMa'", TextView.class);
    target.mIvImgPic = Utils.findRequiredViewAsType(source, R.id.iv_img_pic, "field 'mIvImgPic'", ImageView.class);
    target.mTvCatName = Utils.findRequiredViewAsType(source, R.id.tv_cat_name, "field 'mTvCatName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    ByBirthdayGetReportActivity target = this.target;
    // A second unbind finds target null and throws, so unbind is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mClvImgMiaoHead = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mClvImgBadge = null;
    target.mLlLayoutCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mLlLayoutBirthday = null;
    target.mLlLayoutXingZuo = null;
    target.mLlLayoutMiMa = null;
    target.include_head_layout = null;
    target.mTvConfirm = null;
    target.mClvImg = null;
    target.mTvName = null;
    target.mTvBirthday = null;
    target.mTvXingZuo = null;
    target.mTvMiMa = null;
    target.mIvImgPic = null;
    target.mTvCatName = null;
    target.mTvContent = null;
  }
}
