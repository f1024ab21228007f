/*
 * Connects TakeRewardAnimFragment's two image fields to views in an inflated layout and later
 * clears them. The constructor looks up each view by id and casts it, failing if the view is
 * missing or of another type. unbind nulls both fields.
 */
package com.obretor.allAlertDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class TakeRewardAnimFragment_ViewBinding implements Unbinder {
  private TakeRewardAnimFragment target;

  @UiThread
  public TakeRewardAnimFragment_ViewBinding(TakeRewardAnimFragment target, View source) {
    this.target = target;

    target.mIvImgAnim = Utils.findRequiredViewAsType(source, R.id.iv_img_anim, "field 'mIvImgAnim'", ImageView.class);
    target.mIvImgText = Utils.findRequiredViewAsType(source, R.id.iv_img_text, "field 'mIvImgText'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeRewardAnimFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgAnim = null;
    target.mIvImgText = null;
  }
}
