/*
 * Finds the header icon and title view of a DayMyTestLlistActivity and stores them in its
 * mIvHeaderLeft and mTvCenter fields. Each lookup fails if its id is absent or the view has
 * another type. unbind later sets both fields back to null.
 */
package com.obretor.activity.Activity2028Version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class DayMyTestLlistActivity_ViewBinding implements Unbinder {
  private DayMyTestLlistActivity target;

  @UiThread
  public DayMyTestLlistActivity_ViewBinding(DayMyTestLlistActivity target) {
    // When only the activity is given, its window decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayMyTestLlistActivity_ViewBinding(DayMyTestLlistActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayMyTestLlistActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
  }
}
