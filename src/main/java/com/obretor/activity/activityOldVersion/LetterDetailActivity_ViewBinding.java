/*
 * Connects LetterDetailActivity's view fields to the views in its layout. The constructor looks up
 * each id in a source view, checks its type and assigns it to the matching activity field. unbind
 * clears the stored target and then nulls each of those fields. The one-argument constructor uses
 * the activity's decor view as the source, which lets the lookups search the whole window.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.ZhenJiShiTimeTextView;
import com.obretor.widgets.CircleImageView;

public class LetterDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private LetterDetailActivity target;

  public LetterDetailActivity_ViewBinding(LetterDetailActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, so ids anywhere in
    // the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LetterDetailActivity_ViewBinding(LetterDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different class. The
    // quoted field description names the field in that error.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlLayoutUser = Utils.findRequiredViewAsType(source, R.id.ll_layout_user, "field 'mLlLayoutUser'", LinearLayout.class);
    target.mIvImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_head_left, "field 'mIvImgHeadLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvImgJianTou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'mIvImgJianTou'", ImageView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", RelativeLayout.class);
    target.mRlLayoutHead = Utils.findRequiredViewAsType(source, R.id.rl_layout_head, "field 'mRlLayoutHead'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", ZhenJiShiTimeTextView.class);
    target.mTvHuiLetter = Utils.findRequiredViewAsType(source, R.id.tv_hui_letter, "field 'mTvHuiLetter'", TextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvNameUser = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'mTvNameUser'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.ll_layout_bg = Utils.findRequiredViewAsType(source, R.id.ll_layout_bg, "field 'll_layout_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LetterDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the activity once
    // unbind runs.
    this.target = null;

    target.mTvContent = null;
    target.mLlLayoutUser = null;
    target.mIvImgHeadLeft = null;
    target.mTvTitle = null;
    target.mTvSubmit = null;
    target.mTvTo = null;
    target.mTvName = null;
    target.mIvImgJianTou = null;
    target.mLlLayout = null;
    target.mRlLayoutHead = null;
    target.mTvTime = null;
    target.mTvHuiLetter = null;
    target.mClvImg = null;
    target.mTvNameUser = null;
    target.mTvDate = null;
    target.ll_layout_bg = null;
  }
}
