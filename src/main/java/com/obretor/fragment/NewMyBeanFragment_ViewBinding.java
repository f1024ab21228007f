/*
 * Binds NewMyBeanFragment's nine annotated view fields to views found by id under the given root
 * view, and clears them again on unbind. The constructor looks up each view as required and checks
 * its type. A missing id or a wrong view class therefore fails during construction, with the
 * quoted field name in the error. unbind works once: it drops the target reference first, so a
 * second call throws instead of touching the fragment.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;

public class NewMyBeanFragment_ViewBinding implements Unbinder {
  private NewMyBeanFragment target;

  @UiThread
  public NewMyBeanFragment_ViewBinding(NewMyBeanFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the given class.
    target.mTvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'mTvBean'", TextView.class);
    target.mTvBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_bean_num, "field 'mTvBeanNum'", TextView.class);
    target.mTvRechange = Utils.findRequiredViewAsType(source, R.id.tv_rechange, "field 'mTvRechange'", ImageView.class);
    target.mRlLayoutHead = Utils.findRequiredViewAsType(source, R.id.rl_layout_head, "field 'mRlLayoutHead'", LinearLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", BGAFixedIndicator.class);
    target.mTvNuanTag = Utils.findRequiredViewAsType(source, R.id.tv_nuan_tag, "field 'mTvNuanTag'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyBeanFragment target = this.target;
    // A null target means unbind already ran, so repeated calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even an interrupted unbind cannot be
    // repeated.
    this.target = null;

    // Nulling every field stops the fragment from reaching views of a destroyed layout, and lets
    // the fragment's null checks detect that state.
    target.mTvBean = null;
    target.mTvBeanNum = null;
    target.mTvRechange = null;
    target.mRlLayoutHead = null;
    target.mIndicator = null;
    target.mTvNuanTag = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mCoordinatorLayout = null;
  }
}
