/*
 * Binds, and later clears, the header back icon and title text fields of
 * AdvisoryTypeManagerActivity. The constructors look up both views under a root view, which
 * defaults to the window's decor view. unbind nulls both fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AdvisoryTypeManagerActivity_ViewBinding implements Unbinder {
  private AdvisoryTypeManagerActivity target;

  public AdvisoryTypeManagerActivity_ViewBinding(AdvisoryTypeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvisoryTypeManagerActivity_ViewBinding(AdvisoryTypeManagerActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvisoryTypeManagerActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
  }
}
