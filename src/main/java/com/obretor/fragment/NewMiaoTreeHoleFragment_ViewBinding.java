/*
 * Connects the fragment's view fields to the views in its inflated layout and later disconnects
 * them. The constructor looks up each id in source and assigns the view to the matching field,
 * failing with an exception when a view is absent or of the wrong type. unbind nulls those same
 * fields and can run only once per binding.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class NewMiaoTreeHoleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to record that the fields were cleared.
   */
  private NewMiaoTreeHoleFragment target;

  @UiThread
  public NewMiaoTreeHoleFragment_ViewBinding(NewMiaoTreeHoleFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message that names which field's view
    // could not be found or cast.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mRecyclerViewMessageHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_head, "field 'mRecyclerViewMessageHead'", RecyclerView.class);
    target.mIvImgMatch = Utils.findRequiredViewAsType(source, R.id.iv_img_match, "field 'mIvImgMatch'", ImageView.class);
    target.mIvImgHunDun = Utils.findRequiredViewAsType(source, R.id.iv_img_hun_dun, "field 'mIvImgHunDun'", ImageView.class);
    target.mLlLayoutMatchHunDun = Utils.findRequiredViewAsType(source, R.id.ll_layout_match_hun_dun, "field 'mLlLayoutMatchHunDun'", LinearLayout.class);
    target.mRecyclerViewHotTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_tag, "field 'mRecyclerViewHotTag'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    // Uses findRequiredView without a type check because the field is a plain View.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mIvImgVipEnter = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_enter, "field 'mIvImgVipEnter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMiaoTreeHoleFragment target = this.target;
    // Reached on a second unbind call, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the fragment holds no views after its view is
    // destroyed.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mLlLayoutCenter = null;
    target.mIvHeaderRight = null;
    target.mRecyclerViewMessageHead = null;
    target.mIvImgMatch = null;
    target.mIvImgHunDun = null;
    target.mLlLayoutMatchHunDun = null;
    target.mRecyclerViewHotTag = null;
    target.mViewPager = null;
    target.include_head_layout = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mIvImgVipEnter = null;
  }
}
