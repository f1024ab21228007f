/*
 * Connects each view field of RadarMatchSuccessActivity to its view in the layout by resource id,
 * and clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the search root and hands off to the two-argument constructor, which does the lookups.
 * Each lookup is required, so a missing id or a view of another class fails at construction
 * instead of leaving a null field. unbind may run only once per binding.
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

public class RadarMatchSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is what marks the bindings as cleared.
   */
  private RadarMatchSuccessActivity target;

  public RadarMatchSuccessActivity_ViewBinding(RadarMatchSuccessActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RadarMatchSuccessActivity_ViewBinding(RadarMatchSuccessActivity target, View source) {
    this.target = target;

    // The description string names the field, and it appears in the error thrown when the id is
    // absent or the view does not match the requested class.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgMiaoHead = Utils.findRequiredViewAsType(source, R.id.clv_img_miao_head, "field 'mClvImgMiaoHead'", CircleImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mClvImgBadge = Utils.findRequiredViewAsType(source, R.id.clv_img_badge, "field 'mClvImgBadge'", CircleImageView.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTvHuanHuan = Utils.findRequiredViewAsType(source, R.id.tv_huan_huan, "field 'mTvHuanHuan'", TextView.class);
    target.mTvGoHomePage = Utils.findRequiredViewAsType(source, R.id.tv_go_home_page, "field 'mTvGoHomePage'", TextView.class);
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    // This field is declared as a plain View, so findRequiredView is used and no class check is
    // made.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mIvImgSelf = Utils.findRequiredViewAsType(source, R.id.iv_img_self, "field 'mIvImgSelf'", ImageView.class);
    target.mClvImgSelf = Utils.findRequiredViewAsType(source, R.id.clv_img_self, "field 'mClvImgSelf'", CircleImageView.class);
    target.mTvNameSelf = Utils.findRequiredViewAsType(source, R.id.tv_name_self, "field 'mTvNameSelf'", TextView.class);
    target.mIvImgTa = Utils.findRequiredViewAsType(source, R.id.iv_img_ta, "field 'mIvImgTa'", ImageView.class);
    target.mClvImgTa = Utils.findRequiredViewAsType(source, R.id.clv_img_ta, "field 'mClvImgTa'", CircleImageView.class);
    target.mTvNameTa = Utils.findRequiredViewAsType(source, R.id.tv_name_ta, "field 'mTvNameTa'", TextView.class);
    target.mTvHePaiDu = Utils.findRequiredViewAsType(source, R.id.tv_he_pai_du, "field 'mTvHePaiDu'", TextView.class);
    target.mTvSelfCatName = Utils.findRequiredViewAsType(source, R.id.tv_self_cat_name, "field 'mTvSelfCatName'", TextView.class);
    target.mTvTaCatName = Utils.findRequiredViewAsType(source, R.id.tv_ta_cat_name, "field 'mTvTaCatName'", TextView.class);
  }

  @Override
  public void unbind() {
    RadarMatchSuccessActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeat call is caught by the check
    // above.
    this.target = null;

    // Nulling every bound field keeps the views from staying reachable through the activity after
    // unbinding.
    target.mIvHeaderLeft = null;
    target.mClvImgMiaoHead = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mClvImgBadge = null;
    target.mLlLayoutCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mTvHuanHuan = null;
    target.mTvGoHomePage = null;
    target.mTvChat = null;
    target.include_head_layout = null;
    target.mIvImgSelf = null;
    target.mClvImgSelf = null;
    target.mTvNameSelf = null;
    target.mIvImgTa = null;
    target.mClvImgTa = null;
    target.mTvNameTa = null;
    target.mTvHePaiDu = null;
    target.mTvSelfCatName = null;
    target.mTvTaCatName = null;
  }
}
