/*
 * Binds MainBrightFragment's AppBarLayout and custom SuperSwipeRefreshLayout by id, failing at
 * once if either is missing or of the wrong type. unbind nulls both fields, and a second call
 * throws because the first one clears the target reference.
 */
package com.obretor.fragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class MainBrightFragment_ViewBinding implements Unbinder {
  private MainBrightFragment target;

  public MainBrightFragment_ViewBinding(MainBrightFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainBrightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
