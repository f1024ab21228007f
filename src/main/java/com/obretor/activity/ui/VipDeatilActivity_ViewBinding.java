/*
 * Connects VipDeatilActivity's view fields to views in its layout and later clears them. The
 * constructor looks up each id in a source view and casts it to the field's type, and unbind sets
 * every field back to null. Unbinding a second time throws instead of passing silently.
 */
package com.obretor.activity.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class VipDeatilActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private VipDeatilActivity target;

  public VipDeatilActivity_ViewBinding(VipDeatilActivity target) {
    // With no source given, lookups search the whole window via its decor view, so the activity's
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipDeatilActivity_ViewBinding(VipDeatilActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw with
    // the quoted field name, so layout changes must keep these ids and types.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mClvImgVip = Utils.findRequiredViewAsType(source, R.id.clv_img_user_vip, "field 'mClvImgVip'", CircleImageView.class);
    target.mTvNameVip = Utils.findRequiredViewAsType(source, R.id.tv_name_vip, "field 'mTvNameVip'", TextView.class);
    target.mIvImgGradeVip = Utils.findRequiredViewAsType(source, R.id.iv_img_grade_vip, "field 'mIvImgGradeVip'", ImageView.class);
    target.mRlLayoutTvNameVip = Utils.findRequiredViewAsType(source, R.id.rl_layout_tv_name_vip, "field 'mRlLayoutTvNameVip'", RelativeLayout.class);
    target.mTvTimeIsVip = Utils.findRequiredViewAsType(source, R.id.tv_time_is_vip, "field 'mTvTimeIsVip'", TextView.class);
    target.mIvImgVipEquityBg = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_equity_bg, "field 'mIvImgVipEquityBg'", ImageView.class);
    target.mTvTitleVip = Utils.findRequiredViewAsType(source, R.id.tv_title_vip, "field 'mTvTitleVip'", TextView.class);
    target.mTvContentVip = Utils.findRequiredViewAsType(source, R.id.tv_content_vip, "field 'mTvContentVip'", TextView.class);
    target.mRlLayoutTitleAndContentVip = Utils.findRequiredViewAsType(source, R.id.rl_layout_title_and_content_vip, "field 'mRlLayoutTitleAndContentVip'", RelativeLayout.class);
    target.mTvTitleEquityVip = Utils.findRequiredViewAsType(source, R.id.tv_title_equity_vip, "field 'mTvTitleEquityVip'", TextView.class);
    target.mRecyclerViewVipEquity = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip_equity, "field 'mRecyclerViewVipEquity'", RecyclerView.class);
    target.mTvYearOrWeekVip = Utils.findRequiredViewAsType(source, R.id.tv_year_or_week_vip, "field 'mTvYearOrWeekVip'", TextView.class);
    target.mRecyclerViewVipEquityImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip_equity_img, "field 'mRecyclerViewVipEquityImg'", RecyclerView.class);
    target.mTvRechargeVip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_vip, "field 'mTvRechargeVip'", TextView.class);
    target.mIvImgYearOrWeekIcon = Utils.findRequiredViewAsType(source, R.id.iv_img_year_or_week_icon, "field 'mIvImgYearOrWeekIcon'", ImageView.class);
    target.iv_img_user_vip = Utils.findRequiredViewAsType(source, R.id.iv_img_user_vip, "field 'iv_img_user_vip'", ImageView.class);
    // This view is bound as a plain View with no cast, since the activity only sets its background
    // colour.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mRlLayoutVipBlackBg = Utils.findRequiredViewAsType(source, R.id.rl_layout_vip_black_bg, "field 'mRlLayoutVipBlackBg'", RelativeLayout.class);
    target.mTvTitlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'mTvTitlename'", TextView.class);
    target.mTvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'mTvBean'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", ImageView.class);
    target.mLlLayoutLookVideo = Utils.findRequiredViewAsType(source, R.id.ll_layout_look_video, "field 'mLlLayoutLookVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so it can be checked and then cleared before the view
    // fields are reset.
    VipDeatilActivity target = this.target;
    // A second call finds target already null and fails here, which shows up repeated unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null in the same order they were bound, and every bound field is
    // cleared, so after unbind the activity holds no view references from this binding.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mClvImgVip = null;
    target.mTvNameVip = null;
    target.mIvImgGradeVip = null;
    target.mRlLayoutTvNameVip = null;
    target.mTvTimeIsVip = null;
    target.mIvImgVipEquityBg = null;
    target.mTvTitleVip = null;
    target.mTvContentVip = null;
    target.mRlLayoutTitleAndContentVip = null;
    target.mTvTitleEquityVip = null;
    target.mRecyclerViewVipEquity = null;
    target.mTvYearOrWeekVip = null;
    target.mRecyclerViewVipEquityImg = null;
    target.mTvRechargeVip = null;
    target.mIvImgYearOrWeekIcon = null;
    target.iv_img_user_vip = null;
    target.include_head_layout = null;
    target.mRlLayoutVipBlackBg = null;
    target.mTvTitlename = null;
    target.mTvBean = null;
    target.mState = null;
    target.mLlLayoutLookVideo = null;
  }
}
