/*
 * Connects the fragment's view fields to views looked up by id in the inflated layout, then
 * disconnects them. The constructor finds each of the five required views and casts it to the
 * field's type; ButterKnife's findRequiredViewAsType throws if an id is missing. unbind nulls the
 * fields and may run only once.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class FragmentWenDaTiWen_ViewBinding implements Unbinder {
  private FragmentWenDaTiWen target;

  public FragmentWenDaTiWen_ViewBinding(FragmentWenDaTiWen target, View source) {
    this.target = target;

    target.mRcMyTest = Utils.findRequiredViewAsType(source, R.id.rc_my_test, "field 'mRcMyTest'", RecyclerView.class);
    target.mMyTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_test_swipe_refresh, "field 'mMyTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
    target.mIvIv = Utils.findRequiredViewAsType(source, R.id.iv_iv, "field 'mIvIv'", ImageView.class);
    target.mRlNoTiwenData = Utils.findRequiredViewAsType(source, R.id.rl_no_tiwen_data, "field 'mRlNoTiwenData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentWenDaTiWen target = this.target;
    // A null target marks a binding that has already been cleared, so a second unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding gives up its reference to the fragment.
    this.target = null;

    target.mRcMyTest = null;
    target.mMyTestSwipeRefresh = null;
    target.mTvAllNum = null;
    target.mIvIv = null;
    target.mRlNoTiwenData = null;
  }
}
