/*
 * Wires FirstAddMoodActivity's @BindView fields to views found by id under a root view, and clears
 * them again in unbind. It must be built after the layout is set, because every lookup is
 * required. unbind may be called only once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class FirstAddMoodActivity_ViewBinding implements Unbinder {
  private FirstAddMoodActivity target;

  public FirstAddMoodActivity_ViewBinding(FirstAddMoodActivity target) {
    // With no root given, it searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FirstAddMoodActivity_ViewBinding(FirstAddMoodActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // is of another type.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    // This field is bound as a plain View, so no type check is done.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mClvImgUser = Utils.findRequiredViewAsType(source, R.id.clv_img_user, "field 'mClvImgUser'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FirstAddMoodActivity target = this.target;
    // A second unbind finds a null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even while the activity object is still
    // alive.
    target.mIvHeaderLeft = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.include_head_layout = null;
    target.mRecyclerView = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mClvImgUser = null;
  }
}
