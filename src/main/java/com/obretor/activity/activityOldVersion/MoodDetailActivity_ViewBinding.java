/*
 * Finds the header controls, avatar, title, tag text and recycler of a MoodDetailActivity by id
 * and assigns them to its fields, then clears them on unbind. The one-argument constructor
 * searches the activity's whole window, while the two-argument form accepts any root view from the
 * caller. Every lookup is required, so a missing id throws during construction instead of leaving
 * a field null.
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

public class MoodDetailActivity_ViewBinding implements Unbinder {
  private MoodDetailActivity target;

  public MoodDetailActivity_ViewBinding(MoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoodDetailActivity_ViewBinding(MoodDetailActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // include_head_layout is bound as a plain View with no cast, so the root of the included
    // layout may be any view class.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mTvTagBg = Utils.findRequiredViewAsType(source, R.id.tv_tag_bg, "field 'mTvTagBg'", TextView.class);
  }

  @Override
  public void unbind() {
    MoodDetailActivity target = this.target;
    // Nulling this.target after copying it makes the binding single-use: calling unbind again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mRecyclerView = null;
    target.include_head_layout = null;
    target.mTvTagBg = null;
  }
}
