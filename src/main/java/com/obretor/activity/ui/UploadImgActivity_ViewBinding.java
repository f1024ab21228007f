/*
 * Assigns UploadImgActivity's back button and title fields by id from a root view, using the
 * window's decor view when none is given, and clears both in unbind. Binding throws if either id
 * is missing or its view has a different type, and a second unbind throws because target is
 * already null.
 */
package com.obretor.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class UploadImgActivity_ViewBinding implements Unbinder {
  private UploadImgActivity target;

  public UploadImgActivity_ViewBinding(UploadImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadImgActivity_ViewBinding(UploadImgActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
  }
}
