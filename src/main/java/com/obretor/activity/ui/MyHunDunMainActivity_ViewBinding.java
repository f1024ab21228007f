/*
 * Fills the activity's three view fields by id from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root. include_head_layout is looked
 * up as a plain View with findRequiredView, without a type cast. A second unbind throws
 * IllegalStateException, because the first one nulls target.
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

public class MyHunDunMainActivity_ViewBinding implements Unbinder {
  private MyHunDunMainActivity target;

  @UiThread
  public MyHunDunMainActivity_ViewBinding(MyHunDunMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHunDunMainActivity_ViewBinding(MyHunDunMainActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHunDunMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.include_head_layout = null;
  }
}
