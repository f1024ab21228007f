/*
 * Connects LabelPlanetActivity's view fields to views in its layout by resource id, and clears
 * them again on unbind. Binding requires every view to be present. unbind may only be called once
 * per binding.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.obretor.R;
import com.moxun.tagcloudlib.view.TagCloudView;

/**
 * One instance serves one activity, and target stays set from construction until unbind.
 */
public class LabelPlanetActivity_ViewBinding implements Unbinder {
  private LabelPlanetActivity target;

  /**
   * Uses the window's decor view as the root for all id lookups.
   */
  public LabelPlanetActivity_ViewBinding(LabelPlanetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelPlanetActivity_ViewBinding(LabelPlanetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different type, and its message
    // names the field given here.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'mLabelsView'", LabelsView.class);
    target.mTagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'mTagCloud'", TagCloudView.class);
    target.mTvSelectRemind = Utils.findRequiredViewAsType(source, R.id.tv_select_remind, "field 'mTvSelectRemind'", TextView.class);
    // include_head_layout is only needed as a View for its background, so no type cast is done.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
  }

  @Override
  public void unbind() {
    LabelPlanetActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mLabelsView = null;
    target.mTagCloud = null;
    target.mTvSelectRemind = null;
    target.include_head_layout = null;
  }
}
