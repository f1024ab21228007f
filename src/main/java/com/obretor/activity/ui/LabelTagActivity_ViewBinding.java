/*
 * Fills LabelTagActivity's three view fields by looking up each id in a root view and checking its
 * type, and sets them back to null in unbind. Without an explicit root, the activity window's
 * decor view is searched. A missing or wrongly typed view fails at bind time.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class LabelTagActivity_ViewBinding implements Unbinder {
  private LabelTagActivity target;

  @UiThread
  public LabelTagActivity_ViewBinding(LabelTagActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelTagActivity_ViewBinding(LabelTagActivity target, View source) {
    this.target = target;

    target.mIvImgTiWen = Utils.findRequiredViewAsType(source, R.id.iv_img_ti_wen, "field 'mIvImgTiWen'", ImageView.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelTagActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgTiWen = null;
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
  }
}
