/*
 * Binds the emoji pager and page indicator of an EmojFragment and clears them on unbind. Both
 * views are required with the stated classes, otherwise IllegalStateException is thrown. unbind
 * also throws if called a second time, because target is already null.
 */
package com.obretor.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.rongyun.IndicatorView;

public class EmojFragment_ViewBinding implements Unbinder {
  private EmojFragment target;

  public EmojFragment_ViewBinding(EmojFragment target, View source) {
    this.target = target;

    target.mViewPagerEmoj = Utils.findRequiredViewAsType(source, R.id.view_pager_emoj, "field 'mViewPagerEmoj'", ViewPager.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    EmojFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerEmoj = null;
    target.mIndicatorView = null;
  }
}
