/*
 * Binds six views from an inflated layout into fields of a FragmentTestPersonal, and releases them
 * on unbind. The constructor resolves each view id against the source view and casts it to the
 * field's type. Unbinding nulls the same six fields and may succeed only once per binding
 * instance.
 */
package com.obretor.fragment;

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

public class FragmentTestPersonal_ViewBinding implements Unbinder {
  private FragmentTestPersonal target;

  /**
   * Each lookup fails if the id is absent or has another view type, and the quoted field name
   * labels that error.
   */
  public FragmentTestPersonal_ViewBinding(FragmentTestPersonal target, View source) {
    this.target = target;

    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoTestData = Utils.findRequiredViewAsType(source, R.id.rl_no_test_data, "field 'mRlNoTestData'", RelativeLayout.class);
    target.ll_layout_new_and_hot = Utils.findRequiredViewAsType(source, R.id.ll_layout_new_and_hot, "field 'll_layout_new_and_hot'", LinearLayout.class);
    target.iv_img_jian_tou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'iv_img_jian_tou'", ImageView.class);
    target.tv_new_and_hot = Utils.findRequiredViewAsType(source, R.id.tv_new_and_hot, "field 'tv_new_and_hot'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeated unbind hits the
    // null check and throws.
    FragmentTestPersonal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops references to the old hierarchy once the fragment's view is
    // gone.
    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mRlNoTestData = null;
    target.ll_layout_new_and_hot = null;
    target.iv_img_jian_tou = null;
    target.tv_new_and_hot = null;
  }
}
