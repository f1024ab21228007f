/*
 * Connects ShareHotHuiLetterActivity's package-visible view fields to views in a layout and
 * releases them again. The constructor looks up each view by id under a root view and assigns it
 * into the activity, and unbind nulls the target reference and every field it set.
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
import com.obretor.widgets.CircleImageView;

public class ShareHotHuiLetterActivity_ViewBinding implements Unbinder {
  private ShareHotHuiLetterActivity target;

  /**
   * Without an explicit root, the window's decor view is used, so the lookups search the whole
   * content set by setContentView. That means it must run after setContentView.
   */
  public ShareHotHuiLetterActivity_ViewBinding(ShareHotHuiLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareHotHuiLetterActivity_ViewBinding(ShareHotHuiLetterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under the root or the view is not of the
    // given class. The quoted field description is used in that error message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mRlLayoutMain = Utils.findRequiredViewAsType(source, R.id.rl_layout_main, "field 'mRlLayoutMain'", RelativeLayout.class);
    target.mRlLayoutContent = Utils.findRequiredViewAsType(source, R.id.rl_layout_content, "field 'mRlLayoutContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShareHotHuiLetterActivity target = this.target;
    // A second unbind finds target already null and fails here, so it never touches fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, which makes any later unbind hit the
    // check above.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mClvImg = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mRecyclerView = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mRlLayoutMain = null;
    target.mRlLayoutContent = null;
  }
}
