/*
 * Binds FragmentTestMajor's six view fields from the inflated layout and clears them again. The
 * constructor looks up each id in source, checks its type and fails if a required view is absent.
 * It keeps the target so that unbind can null the same fields.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class FragmentTestMajor_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were bound; unbind sets it to null.
   */
  private FragmentTestMajor target;

  @UiThread
  public FragmentTestMajor_ViewBinding(FragmentTestMajor target, View source) {
    this.target = target;

    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoTestData = Utils.findRequiredViewAsType(source, R.id.rl_no_test_data, "field 'mRlNoTestData'", RelativeLayout.class);
    target.ll_layout_new_and_hot = Utils.findRequiredViewAsType(source, R.id.ll_layout_new_and_hot, "field 'll_layout_new_and_hot'", LinearLayout.class);
    target.iv_img_jian_tou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'iv_img_jian_tou'", ImageView.class);
    target.tv_new_and_hot = Utils.findRequiredViewAsType(source, R.id.tv_new_and_hot, "field 'tv_new_and_hot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTestMajor target = this.target;
    // Only the first unbind clears the fields; a second call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mRlNoTestData = null;
    target.ll_layout_new_and_hot = null;
    target.iv_img_jian_tou = null;
    target.tv_new_and_hot = null;
  }
}
