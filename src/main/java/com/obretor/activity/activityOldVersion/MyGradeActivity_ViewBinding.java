/*
 * Connects MyGradeActivity's view fields to views in its layout and clears them again. The
 * constructor looks up each view by id in the given root and assigns it to the matching target
 * field. unbind drops the target and sets every bound field back to null, and it may run only once
 * per binding.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class MyGradeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private MyGradeActivity target;

  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    // Uses the activity window's decor view as the search root, so any view in the whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or wrong view type makes ButterKnife throw. The quoted
   * field text names the field in that error.
   */
  public MyGradeActivity_ViewBinding(MyGradeActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.rl_layout_progress = Utils.findRequiredViewAsType(source, R.id.rl_layout_progress, "field 'rl_layout_progress'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // These five targets are typed as plain View, so they are fetched without a type cast.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_jin_zhi = Utils.findRequiredViewAsType(source, R.id.tv_jin_zhi, "field 'tv_jin_zhi'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.ll_content_img, "field 'contentLl'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_level, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.expTv = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'expTv'", TextView.class);
    // The red and white progress lines are only resized through their layout params, so plain View
    // is enough.
    target.redLine = Utils.findRequiredView(source, R.id.red_line, "field 'redLine'");
    target.whiteLine = Utils.findRequiredView(source, R.id.white_line, "field 'whiteLine'");
    target.mClvImgUser = Utils.findRequiredViewAsType(source, R.id.clv_img_user, "field 'mClvImgUser'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvImgGrade = Utils.findRequiredViewAsType(source, R.id.iv_img_grade, "field 'mIvImgGrade'", CircleImageView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mIvImgWarmTeacherCertificates = Utils.findRequiredViewAsType(source, R.id.iv_img_warm_teacher_certificates, "field 'mIvImgWarmTeacherCertificates'", ImageView.class);
    target.mRlLayoutWarmTeacherCertificates = Utils.findRequiredViewAsType(source, R.id.rl_layout_warm_teacher_certificates, "field 'mRlLayoutWarmTeacherCertificates'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyGradeActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the inflated layout.
    target.mIvHeaderLeft = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.rl_layout_progress = null;
    target.mViewPager = null;
    target.include_head_layout = null;
    target.view = null;
    target.tv_jin_zhi = null;
    target.contentLl = null;
    target.horizontalScrollView = null;
    target.expTv = null;
    target.redLine = null;
    target.whiteLine = null;
    target.mClvImgUser = null;
    target.mTvName = null;
    target.mIvImgGrade = null;
    target.mTvValue = null;
    target.mIvImgWarmTeacherCertificates = null;
    target.mRlLayoutWarmTeacherCertificates = null;
  }
}
