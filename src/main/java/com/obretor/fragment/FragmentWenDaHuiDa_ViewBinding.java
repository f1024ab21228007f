/*
 * Links the five annotated view fields of FragmentWenDaHuiDa to the inflated root: the constructor
 * looks each one up by id and type, and unbind sets them back to null.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class FragmentWenDaHuiDa_ViewBinding implements Unbinder {
  private FragmentWenDaHuiDa target;

  @UiThread
  public FragmentWenDaHuiDa_ViewBinding(FragmentWenDaHuiDa target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mRcMyTest = Utils.findRequiredViewAsType(source, R.id.rc_my_test, "field 'mRcMyTest'", RecyclerView.class);
    target.mMyTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_test_swipe_refresh, "field 'mMyTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'mTvAllNum'", TextView.class);
    target.mIvIv = Utils.findRequiredViewAsType(source, R.id.iv_iv, "field 'mIvIv'", ImageView.class);
    target.mRlNoTiwenData = Utils.findRequiredViewAsType(source, R.id.rl_no_tiwen_data, "field 'mRlNoTiwenData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWenDaHuiDa target = this.target;
    // A second unbind throws; target is cleared first so this binding keeps no reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcMyTest = null;
    target.mMyTestSwipeRefresh = null;
    target.mTvAllNum = null;
    target.mIvIv = null;
    target.mRlNoTiwenData = null;
  }
}
