/*
 * Butter Knife binding for MyMoneyActivity. It fills the header icon and title fields from the
 * given root view, or from the window's decor view, and unbind nulls them.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target, View source) {
    this.target = target;

    // Either view missing or of another type makes the lookup throw with the field name.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
  }
}
