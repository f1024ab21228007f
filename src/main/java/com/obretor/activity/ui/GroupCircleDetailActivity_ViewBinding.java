/*
 * Looks up the seven header and publish views of GroupCircleDetailActivity in a view tree and
 * assigns them to its package-visible fields; findRequiredViewAsType gets each field's name for
 * its error message when a view is missing or has another type. The one-argument constructor
 * searches the window's decor view. unbind nulls those fields and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class GroupCircleDetailActivity_ViewBinding implements Unbinder {
  private GroupCircleDetailActivity target;

  /**
   * Needs the activity's content view already set, since the views are searched for in the decor
   * view.
   */
  @UiThread
  public GroupCircleDetailActivity_ViewBinding(GroupCircleDetailActivity target) {
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCircleDetailActivity_ViewBinding(GroupCircleDetailActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mIvImgPublish = Utils.findRequiredViewAsType(source, R.id.iv_img_publish, "field 'mIvImgPublish'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutNotice = Utils.findRequiredViewAsType(source, R.id.rl_layout_notice, "field 'mRlLayoutNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCircleDetailActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mIvImgPublish = null;
    target.mTvTitle = null;
    target.mRlLayoutNotice = null;
  }
}
