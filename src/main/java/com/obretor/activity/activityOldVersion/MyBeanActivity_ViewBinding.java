/*
 * Generated ButterKnife binding that fills MyBeanActivity's three header view fields from the
 * window's views and sets them back to null in unbind.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyBeanActivity_ViewBinding implements Unbinder {
  private MyBeanActivity target;

  public MyBeanActivity_ViewBinding(MyBeanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBeanActivity_ViewBinding(MyBeanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class. The quoted field name only appears in that error message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBeanActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
  }
}
