/*
 * Sets TakePhotoFragment's photo button from the given view when constructed, and nulls it again
 * in unbind().
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Looks up the photo button by id and clears it again on unbind.
 */
public class TakePhotoFragment_ViewBinding implements Unbinder {
  private TakePhotoFragment target;

  public TakePhotoFragment_ViewBinding(TakePhotoFragment target, View source) {
    this.target = target;

    // Throws while binding if iv_img_take_photo is missing or is not an ImageView.
    target.mIvImgTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_img_take_photo, "field 'mIvImgTakePhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    TakePhotoFragment target = this.target;
    // A second unbind() throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgTakePhoto = null;
  }
}
