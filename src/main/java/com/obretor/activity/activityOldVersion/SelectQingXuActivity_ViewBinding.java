/*
 * Assigns the six @BindView fields of SelectQingXuActivity by looking up their ids, and clears
 * them again on unbind. The single-argument constructor searches the activity window's decor view.
 * Each required lookup fails with the field name in its message if the view is missing or has the
 * wrong type.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class SelectQingXuActivity_ViewBinding implements Unbinder {
  private SelectQingXuActivity target;

  public SelectQingXuActivity_ViewBinding(SelectQingXuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectQingXuActivity_ViewBinding(SelectQingXuActivity target, View source) {
    this.target = target;

    target.iv_img_jian_tou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'iv_img_jian_tou'", ImageView.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.rl_layout_bg_color = Utils.findRequiredViewAsType(source, R.id.rl_layout_bg_color, "field 'rl_layout_bg_color'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectQingXuActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img_jian_tou = null;
    target.mIvHeaderLeft = null;
    target.include_head_layout = null;
    target.rl_layout_bg_color = null;
    target.mRecyclerView = null;
    target.mTvCenter = null;
  }
}
