/*
 * Connects the invite activity's view fields to the layout. Each of the seventeen fields is looked
 * up by its resource id in a source view and cast to its declared type, and ButterKnife's
 * findRequiredViewAsType throws if a view is missing or has a different type. unbind later sets
 * the same fields back to null.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class YaoQingZhuanFanDouActivity_ViewBinding implements Unbinder {
  private YaoQingZhuanFanDouActivity target;

  public YaoQingZhuanFanDouActivity_ViewBinding(YaoQingZhuanFanDouActivity target) {
    // When no source is given, the window's decor view is searched, so the layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public YaoQingZhuanFanDouActivity_ViewBinding(YaoQingZhuanFanDouActivity target, View source) {
    this.target = target;

    // Each string passed here names the field; ButterKnife puts it in the exception message when
    // the lookup fails.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRlLayoutPic = Utils.findRequiredViewAsType(source, R.id.rl_layout_pic, "field 'mRlLayoutPic'", RelativeLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_code_1, "field 'mTvCode1'", TextView.class);
    target.mTvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_code_2, "field 'mTvCode2'", TextView.class);
    target.mTvCode3 = Utils.findRequiredViewAsType(source, R.id.tv_code_3, "field 'mTvCode3'", TextView.class);
    target.mTvCode4 = Utils.findRequiredViewAsType(source, R.id.tv_code_4, "field 'mTvCode4'", TextView.class);
    target.mTvYaoQingCount = Utils.findRequiredViewAsType(source, R.id.tv_yao_qing_count, "field 'mTvYaoQingCount'", TextView.class);
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
    target.mIvImgErWeiMa = Utils.findRequiredViewAsType(source, R.id.iv_img_er_wei_ma, "field 'mIvImgErWeiMa'", ImageView.class);
    target.ll_layout_er_wei_ma = Utils.findRequiredViewAsType(source, R.id.ll_layout_er_wei_ma, "field 'll_layout_er_wei_ma'", LinearLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIvImgPic = Utils.findRequiredViewAsType(source, R.id.iv_img_pic, "field 'mIvImgPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    YaoQingZhuanFanDouActivity target = this.target;
    // Unbinding works only once. A second call finds target already null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated call fails at the check above before any field
    // is touched.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRight = null;
    target.mTvContent = null;
    target.mRlLayoutPic = null;
    target.mEtContent = null;
    target.mTvSubmit = null;
    target.mTvCode1 = null;
    target.mTvCode2 = null;
    target.mTvCode3 = null;
    target.mTvCode4 = null;
    target.mTvYaoQingCount = null;
    target.mLlLayoutBottom = null;
    target.mIvImgErWeiMa = null;
    target.ll_layout_er_wei_ma = null;
    target.mTvNum = null;
    target.mIvImgPic = null;
  }
}
