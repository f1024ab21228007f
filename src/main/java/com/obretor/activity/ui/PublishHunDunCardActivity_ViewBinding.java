/*
 * Connects each view field of PublishHunDunCardActivity to its widget in the inflated layout and
 * later releases those references. The constructor looks up every id under a root view and casts
 * it to the field's type, failing at once if a view is missing or has the wrong class. unbind
 * clears all the fields again and may be called only once per binding object.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PublishHunDunCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as already cleared.
   */
  private PublishHunDunCardActivity target;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content can be
   * found.
   */
  @UiThread
  public PublishHunDunCardActivity_ViewBinding(PublishHunDunCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishHunDunCardActivity_ViewBinding(PublishHunDunCardActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming its field, so a missing or mistyped view raises an
    // error that says exactly which field failed.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mIvImgBg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg, "field 'mIvImgBg'", ImageView.class);
    target.mIvImgPageTag = Utils.findRequiredViewAsType(source, R.id.iv_img_page_tag, "field 'mIvImgPageTag'", ImageView.class);
    target.mIvImgShare = Utils.findRequiredViewAsType(source, R.id.iv_img_share, "field 'mIvImgShare'", ImageView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFanDou = Utils.findRequiredViewAsType(source, R.id.tv_fan_dou, "field 'mTvFanDou'", TextView.class);
    target.mRlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_layout_bottom, "field 'mRlLayoutBottom'", RelativeLayout.class);
    target.mIvImgCdPointHead = Utils.findRequiredViewAsType(source, R.id.iv_img_cd_point_head, "field 'mIvImgCdPointHead'", ImageView.class);
    target.mIvImgCd = Utils.findRequiredViewAsType(source, R.id.iv_img_cd, "field 'mIvImgCd'", ImageView.class);
    target.mIvImgCdPoint = Utils.findRequiredViewAsType(source, R.id.iv_img_cd_point, "field 'mIvImgCdPoint'", ImageView.class);
    target.mRlLayoutCd = Utils.findRequiredViewAsType(source, R.id.rl_layout_cd, "field 'mRlLayoutCd'", RelativeLayout.class);
    target.mIvImgVideo = Utils.findRequiredViewAsType(source, R.id.iv_img_video, "field 'mIvImgVideo'", ImageView.class);
    target.mRlLayoutVideo = Utils.findRequiredViewAsType(source, R.id.rl_layout_video, "field 'mRlLayoutVideo'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlLayoutHunDunItem = Utils.findRequiredViewAsType(source, R.id.ll_layout_hun_dun_item, "field 'mLlLayoutHunDunItem'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // include_head_layout is declared as a plain View, so it is found without any cast.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mTvHunDunMask = Utils.findRequiredViewAsType(source, R.id.tv_hun_dun_mask, "field 'mTvHunDunMask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishHunDunCardActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the views, so they can be collected even while
    // the activity object is still referenced.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mIvImgBg = null;
    target.mIvImgPageTag = null;
    target.mIvImgShare = null;
    target.mClvImg = null;
    target.mTvName = null;
    target.mTvFanDou = null;
    target.mRlLayoutBottom = null;
    target.mIvImgCdPointHead = null;
    target.mIvImgCd = null;
    target.mIvImgCdPoint = null;
    target.mRlLayoutCd = null;
    target.mIvImgVideo = null;
    target.mRlLayoutVideo = null;
    target.mTvContent = null;
    target.mLlLayoutHunDunItem = null;
    target.mRecyclerView = null;
    target.include_head_layout = null;
    target.mTvHunDunMask = null;
  }
}
