/*
 * Connects WarmTeacherListFragment to its layout: the constructor finds each view by id in the
 * given root and stores it in the matching field on the fragment, and unbind later sets those same
 * fields back to null. The constructor must run before the fragment touches any of these fields,
 * and unbind may run only once per binding.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class WarmTeacherListFragment_ViewBinding implements Unbinder {
  private WarmTeacherListFragment target;

  /**
   * Each Utils.findRequiredViewAsType call throws an exception naming the quoted field if the id
   * is missing from source or the view has another type, so a layout change shows up here rather
   * than as a null later.
   */
  public WarmTeacherListFragment_ViewBinding(WarmTeacherListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.mIvImgBecomeWarmTeacher = Utils.findRequiredViewAsType(source, R.id.iv_img_become_warm_teacher, "field 'mIvImgBecomeWarmTeacher'", ImageView.class);
    target.mIvImgWriteJinJiLetter = Utils.findRequiredViewAsType(source, R.id.iv_img_write_jin_ji_letter, "field 'mIvImgWriteJinJiLetter'", ImageView.class);
    target.mIvImgLaoXinChi = Utils.findRequiredViewAsType(source, R.id.iv_img_lao_xin_chi, "field 'mIvImgLaoXinChi'", ImageView.class);
    target.mLlLayoutWarmTeacher = Utils.findRequiredViewAsType(source, R.id.ll_layout_warm_teacher, "field 'mLlLayoutWarmTeacher'", RelativeLayout.class);
    // No type check here: any view with this id is accepted as a plain View.
    target.noDataView = Utils.findRequiredView(source, R.id.include_data_null, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    WarmTeacherListFragment target = this.target;
    // Because this.target is cleared first, a second unbind call throws this exception instead of
    // running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLlLayout = null;
    target.mTvSearch = null;
    target.mRecyclerViewTag = null;
    target.mIvImgBecomeWarmTeacher = null;
    target.mIvImgWriteJinJiLetter = null;
    target.mIvImgLaoXinChi = null;
    target.mLlLayoutWarmTeacher = null;
    target.noDataView = null;
  }
}
