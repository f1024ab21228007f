/*
 * Connects the views of a LeiTaiFragment's layout to that fragment's fields and later disconnects
 * them. The constructor looks up each view by its resource id inside the given root view and
 * stores it straight into the matching field of the target, so the fragment's non-private fields
 * are written from outside the class. unbind reverses this by clearing the same fields and
 * forgetting the target, and it can succeed only once per binding.
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * Implements Unbinder so the owner can keep this object and release every bound field through a
 * single unbind call when its view goes away.
 */
public class LeiTaiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private LeiTaiFragment target;

  /**
   * Each lookup searches the source view tree for the id and casts the result to the stated class.
   * A view that is absent or of another class makes the lookup throw, and the quoted string naming
   * the field is what appears in that error, so the layout must contain every id listed here.
   */
  public LeiTaiFragment_ViewBinding(LeiTaiFragment target, View source) {
    this.target = target;

    // No lookup depends on another, so these assignments can be reordered freely; only the field
    // names and ids must stay matched.
    target.mLlLayoutYuanJiao = Utils.findRequiredViewAsType(source, R.id.ll_layout_yuan_jiao, "field 'mLlLayoutYuanJiao'", LinearLayout.class);
    target.mLlLayoutTextBanner = Utils.findRequiredViewAsType(source, R.id.ll_layout_text_banner, "field 'mLlLayoutTextBanner'", LinearLayout.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'mTvTime1'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'mTvTime2'", TextView.class);
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'mTvTime3'", TextView.class);
    target.mTvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time_4, "field 'mTvTime4'", TextView.class);
    // Typed as TextBannerView from the banner library, so the layout must declare that widget
    // class under this id, not a plain TextView.
    target.mTvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'mTvBanner'", TextBannerView.class);
    target.mTvLeiTaiTitle = Utils.findRequiredViewAsType(source, R.id.tv_lei_tai_title, "field 'mTvLeiTaiTitle'", TextView.class);
    target.mIvImgLeiTaiLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_img_lei_tai_left_head, "field 'mIvImgLeiTaiLeftHead'", ImageView.class);
    target.mTvLeiTaiLeftName = Utils.findRequiredViewAsType(source, R.id.tv_lei_tai_left_name, "field 'mTvLeiTaiLeftName'", TextView.class);
    target.mIvImgLeiTaiLeftSupport = Utils.findRequiredViewAsType(source, R.id.iv_img_lei_tai_left_support, "field 'mIvImgLeiTaiLeftSupport'", ImageView.class);
    target.mIvImgLeiTaiRightHead = Utils.findRequiredViewAsType(source, R.id.iv_img_lei_tai_right_head, "field 'mIvImgLeiTaiRightHead'", ImageView.class);
    target.mTvLeiTaiRightName = Utils.findRequiredViewAsType(source, R.id.tv_lei_tai_right_name, "field 'mTvLeiTaiRightName'", TextView.class);
    target.mIvImgLeiTaiRightSupport = Utils.findRequiredViewAsType(source, R.id.iv_img_lei_tai_right_support, "field 'mIvImgLeiTaiRightSupport'", ImageView.class);
    target.mIvImgLeiTaiLeftHand = Utils.findRequiredViewAsType(source, R.id.iv_img_lei_tai_left_hand, "field 'mIvImgLeiTaiLeftHand'", ImageView.class);
    target.mIvImgLeiTaiRightHand = Utils.findRequiredViewAsType(source, R.id.iv_img_lei_tai_right_hand, "field 'mIvImgLeiTaiRightHand'", ImageView.class);
    target.mLlLayoutShou = Utils.findRequiredViewAsType(source, R.id.ll_layout_shou, "field 'mLlLayoutShou'", LinearLayout.class);
    target.tv_lei_tai_end_title = Utils.findRequiredViewAsType(source, R.id.tv_lei_tai_end_title, "field 'tv_lei_tai_end_title'", TextView.class);
    target.tv_red_score = Utils.findRequiredViewAsType(source, R.id.tv_red_score, "field 'tv_red_score'", TextView.class);
    target.tv_blue_score = Utils.findRequiredViewAsType(source, R.id.tv_blue_score, "field 'tv_blue_score'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.iv_img_quan_tou = Utils.findRequiredViewAsType(source, R.id.iv_img_quan_tou, "field 'iv_img_quan_tou'", ImageView.class);
    target.iv_img_shou_zhi = Utils.findRequiredViewAsType(source, R.id.iv_img_shou_zhi, "field 'iv_img_shou_zhi'", ImageView.class);
    target.iv_img_dou_dong = Utils.findRequiredViewAsType(source, R.id.iv_img_dou_dong, "field 'iv_img_dou_dong'", ImageView.class);
    target.tv_wen_an = Utils.findRequiredViewAsType(source, R.id.tv_wen_an, "field 'tv_wen_an'", TextView.class);
    target.rl_layout_shou_zhi = Utils.findRequiredViewAsType(source, R.id.rl_layout_shou_zhi, "field 'rl_layout_shou_zhi'", RelativeLayout.class);
    // These two are fetched as plain View with no cast, so any widget or included layout root
    // under these ids is accepted.
    target.include_lei_tai_open = Utils.findRequiredView(source, R.id.include_lei_tai_open, "field 'include_lei_tai_open'");
    target.include_lei_tai_end = Utils.findRequiredView(source, R.id.include_lei_tai_end, "field 'include_lei_tai_end'");
    target.mTvHuaTiName = Utils.findRequiredViewAsType(source, R.id.tv_hua_ti_name, "field 'mTvHuaTiName'", TextView.class);
    target.mTvHuaTiContent = Utils.findRequiredViewAsType(source, R.id.tv_hua_ti_content, "field 'mTvHuaTiContent'", TextView.class);
    target.mTvCanYuCount = Utils.findRequiredViewAsType(source, R.id.tv_can_yu_count, "field 'mTvCanYuCount'", TextView.class);
    target.mHuaTiLayout = Utils.findRequiredViewAsType(source, R.id.hua_ti_layout, "field 'mHuaTiLayout'", LinearLayout.class);
    target.mLeiTaiLayout = Utils.findRequiredViewAsType(source, R.id.lei_tai_layout, "field 'mLeiTaiLayout'", LinearLayout.class);
    target.mLlLayoutLeiTaiTime = Utils.findRequiredViewAsType(source, R.id.ll_layout_lei_tai_time, "field 'mLlLayoutLeiTaiTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeiTaiFragment target = this.target;
    // A second call finds this.target already null and throws, so each binding supports exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the fragment holds no
    // reference to the old view tree; a field added to the constructor needs a matching line here.
    target.mLlLayoutYuanJiao = null;
    target.mLlLayoutTextBanner = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvTime3 = null;
    target.mTvTime4 = null;
    target.mTvBanner = null;
    target.mTvLeiTaiTitle = null;
    target.mIvImgLeiTaiLeftHead = null;
    target.mTvLeiTaiLeftName = null;
    target.mIvImgLeiTaiLeftSupport = null;
    target.mIvImgLeiTaiRightHead = null;
    target.mTvLeiTaiRightName = null;
    target.mIvImgLeiTaiRightSupport = null;
    target.mIvImgLeiTaiLeftHand = null;
    target.mIvImgLeiTaiRightHand = null;
    target.mLlLayoutShou = null;
    target.tv_lei_tai_end_title = null;
    target.tv_red_score = null;
    target.tv_blue_score = null;
    target.progress_bar = null;
    target.iv_img_quan_tou = null;
    target.iv_img_shou_zhi = null;
    target.iv_img_dou_dong = null;
    target.tv_wen_an = null;
    target.rl_layout_shou_zhi = null;
    // The include roots are cleared like the typed views, so code reading these fields after
    // unbind sees null.
    target.include_lei_tai_open = null;
    target.include_lei_tai_end = null;
    target.mTvHuaTiName = null;
    target.mTvHuaTiContent = null;
    target.mTvCanYuCount = null;
    target.mHuaTiLayout = null;
    target.mLeiTaiLayout = null;
    target.mLlLayoutLeiTaiTime = null;
  }
}
