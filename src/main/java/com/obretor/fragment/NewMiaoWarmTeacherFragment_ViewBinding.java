/*
 * Binds the fragment's view fields to views looked up by id in its inflated layout, then clears
 * them again. The constructor finds each id and checks its class, failing with the field's name in
 * the message when a view is missing or of another type. unbind sets every bound field back to
 * null and drops the target, so an instance can be unbound only once.
 */
package com.obretor.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.widgets.CircleImageView;

public class NewMiaoWarmTeacherFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; null after unbind, which is how a second unbind is detected.
   */
  private NewMiaoWarmTeacherFragment target;

  public NewMiaoWarmTeacherFragment_ViewBinding(NewMiaoWarmTeacherFragment target, View source) {
    this.target = target;

    // The quoted field description only feeds the error message raised when a lookup fails.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mRecyclerViewMessageHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_head, "field 'mRecyclerViewMessageHead'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRlLayoutCircleMore = Utils.findRequiredViewAsType(source, R.id.rl_layout_circle_more, "field 'mRlLayoutCircleMore'", RelativeLayout.class);
    target.mRecyclerViewRecommendCircle = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend_circle, "field 'mRecyclerViewRecommendCircle'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mIvImgTakeGiftButton = Utils.findRequiredViewAsType(source, R.id.iv_img_take_gift_button, "field 'mIvImgTakeGiftButton'", ImageView.class);
    target.mIvImgWriteJinJiLetter = Utils.findRequiredViewAsType(source, R.id.iv_img_write_jin_ji_letter, "field 'mIvImgWriteJinJiLetter'", ImageView.class);
    target.mLlLayoutWarmTeacher = Utils.findRequiredViewAsType(source, R.id.ll_layout_warm_teacher, "field 'mLlLayoutWarmTeacher'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewMiaoWarmTeacherFragment target = this.target;
    // A second call throws instead of passing silently, e.g. when unbind runs twice on one
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; listeners already set on these views stay on the views.
    target.mIvHeaderLeft = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mRecyclerViewMessageHead = null;
    target.mViewPager = null;
    target.mRlLayoutCircleMore = null;
    target.mRecyclerViewRecommendCircle = null;
    target.mAppBarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mIvImgTakeGiftButton = null;
    target.mIvImgWriteJinJiLetter = null;
    target.mLlLayoutWarmTeacher = null;
  }
}
