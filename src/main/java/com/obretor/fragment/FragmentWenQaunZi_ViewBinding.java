/*
 * Connects FragmentWenQaunZi to its layout: the constructor looks up each view by id, stores it in
 * the matching field, and routes clicks on the back icon to onViewClicked. unbind reverses this by
 * nulling the fields and removing the click listener. It can run only once, because a second call
 * finds no target and throws.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class FragmentWenQaunZi_ViewBinding implements Unbinder {
  private FragmentWenQaunZi target;

  private View headerLeftView;

  public FragmentWenQaunZi_ViewBinding(FragmentWenQaunZi target) {
    // With no root view given, the window's decor view is used, so the layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FragmentWenQaunZi_ViewBinding(final FragmentWenQaunZi target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // findRequiredView throws when the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRcMyTest = Utils.findRequiredViewAsType(source, R.id.rc_my_test, "field 'mRcMyTest'", RecyclerView.class);
    target.mMyTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_test_swipe_refresh, "field 'mMyTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
    target.mIvIv = Utils.findRequiredViewAsType(source, R.id.iv_iv, "field 'mIvIv'", ImageView.class);
    target.mRlNoTiwenData = Utils.findRequiredViewAsType(source, R.id.rl_no_tiwen_data, "field 'mRlNoTiwenData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentWenQaunZi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMyTest = null;
    target.mMyTestSwipeRefresh = null;
    target.mTvAllNum = null;
    target.mIvIv = null;
    target.mRlNoTiwenData = null;

    // The listener is removed from the kept view so it no longer holds the target after unbinding.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
