/*
 * Wires the MainBrightHotFiveTagFragment banner, hot-tag list and the two entry links to their
 * layout views, and clears them on unbind. Each lookup checks the view's type, and unbind may run
 * only once.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.youth.banner.Banner;

/**
 * Looks up the banner, the hot-tag list and the two entries by id and clears them again on unbind.
 */
public class MainBrightHotFiveTagFragment_ViewBinding implements Unbinder {
  private MainBrightHotFiveTagFragment target;

  public MainBrightHotFiveTagFragment_ViewBinding(MainBrightHotFiveTagFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks a view with one of these ids or it has another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mRvHotTag = Utils.findRequiredViewAsType(source, R.id.rv_hot_tag, "field 'mRvHotTag'", RecyclerView.class);
    target.mTvAllTag = Utils.findRequiredViewAsType(source, R.id.tv_all_tag, "field 'mTvAllTag'", TextView.class);
    target.mTvQiFu = Utils.findRequiredViewAsType(source, R.id.tv_qi_fu, "field 'mTvQiFu'", TextView.class);
  }

  @Override
  public void unbind() {
    MainBrightHotFiveTagFragment target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRvHotTag = null;
    target.mTvAllTag = null;
    target.mTvQiFu = null;
  }
}
