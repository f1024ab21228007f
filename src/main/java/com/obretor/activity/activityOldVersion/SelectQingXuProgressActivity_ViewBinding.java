/*
 * Binds the activity's annotated view fields. The constructors look up each id under a root view
 * and store the typed result in the matching field, and unbind sets every field back to null. The
 * one-argument constructor uses the window's decor view as the root, so the content view must be
 * set before it runs. A second unbind call throws, because the target reference is cleared the
 * first time.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.VerticalSeekBar;

public class SelectQingXuProgressActivity_ViewBinding implements Unbinder {
  private SelectQingXuProgressActivity target;

  public SelectQingXuProgressActivity_ViewBinding(SelectQingXuProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with a message naming the field when an id is missing or its view
   * has a different type.
   */
  public SelectQingXuProgressActivity_ViewBinding(SelectQingXuProgressActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", VerticalSeekBar.class);
    target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_quota'", TextView.class);
    target.mRecyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.recycler_view_grid, "field 'mRecyclerViewGrid'", RecyclerView.class);
    target.tv_bg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tv_bg'", TextView.class);
    target.tv_ban_sui = Utils.findRequiredViewAsType(source, R.id.tv_ban_sui, "field 'tv_ban_sui'", TextView.class);
    target.tv_bg_init = Utils.findRequiredViewAsType(source, R.id.tv_bg_init, "field 'tv_bg_init'", TextView.class);
    // Looked up as a plain View because the field is declared as View.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mIvImgJianTou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'mIvImgJianTou'", ImageView.class);
    target.rl_layout_bg_color = Utils.findRequiredViewAsType(source, R.id.rl_layout_bg_color, "field 'rl_layout_bg_color'", RelativeLayout.class);
    target.ll_layout_progress = Utils.findRequiredViewAsType(source, R.id.ll_layout_progress, "field 'll_layout_progress'", LinearLayout.class);
    target.ll_layout_progress_yin_ying = Utils.findRequiredViewAsType(source, R.id.ll_layout_progress_yin_ying, "field 'll_layout_progress_yin_ying'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectQingXuProgressActivity target = this.target;
    // The cleared target marks this binding as spent; unbinding twice is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released after unbinding.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mSeekBar = null;
    target.tv_quota = null;
    target.mRecyclerViewGrid = null;
    target.tv_bg = null;
    target.tv_ban_sui = null;
    target.tv_bg_init = null;
    target.include_head_layout = null;
    target.mIvImgJianTou = null;
    target.rl_layout_bg_color = null;
    target.ll_layout_progress = null;
    target.ll_layout_progress_yin_ying = null;
  }
}
