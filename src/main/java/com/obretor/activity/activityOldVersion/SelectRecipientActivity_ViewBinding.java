/*
 * Finds the header, title, right-text and urgent-checkmark views of SelectRecipientActivity by id
 * and stores them in its fields, and unbind nulls them again.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class SelectRecipientActivity_ViewBinding implements Unbinder {
  private SelectRecipientActivity target;

  @UiThread
  public SelectRecipientActivity_ViewBinding(SelectRecipientActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRecipientActivity_ViewBinding(SelectRecipientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type; the quoted field
    // name appears in that error.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mIvIsselect = Utils.findRequiredViewAsType(source, R.id.iv_isselect, "field 'mIvIsselect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRecipientActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mIvIsselect = null;
  }
}
