/*
 * Connects each @BindView field of LaoLetterChiDetailActivity to its view in the layout, and
 * disconnects them again. The constructors look up every view once and throw if one is missing or
 * of the wrong type. unbind clears the fields so the views can be released, and it may only be
 * called once.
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

public class LaoLetterChiDetailActivity_ViewBinding implements Unbinder {
  private LaoLetterChiDetailActivity target;

  public LaoLetterChiDetailActivity_ViewBinding(LaoLetterChiDetailActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public LaoLetterChiDetailActivity_ViewBinding(LaoLetterChiDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or its view is not the
    // stated class. The quoted field name only appears in that error message.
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
    target.mTvHuiLetter = Utils.findRequiredViewAsType(source, R.id.tv_hui_letter, "field 'mTvHuiLetter'", RelativeLayout.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvNameUser = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'mTvNameUser'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.tv_is_lao_xin = Utils.findRequiredViewAsType(source, R.id.tv_is_lao_xin, "field 'tv_is_lao_xin'", TextView.class);
    target.ll_layout_bg = Utils.findRequiredViewAsType(source, R.id.ll_layout_bg, "field 'll_layout_bg'", LinearLayout.class);
    target.mTvRenHuiQu = Utils.findRequiredViewAsType(source, R.id.tv_ren_hui_qu, "field 'mTvRenHuiQu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LaoLetterChiDetailActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call fails at the check above instead of
    // clearing fields again.
    this.target = null;

    // Setting every bound field to null drops the activity's references to its views after
    // unbinding.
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
    target.tv_is_lao_xin = null;
    target.ll_layout_bg = null;
    target.mTvRenHuiQu = null;
  }
}
