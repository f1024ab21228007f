/*
 * Fills the view fields of a MainWarmTeacherFragment from an inflated view tree, and clears them
 * again. The constructor looks up each id under source and casts the view to the field's declared
 * type. Every listed id must therefore exist in the layout with a matching view class, or the
 * lookup fails with the field's name in its message. unbind drops the target first and then nulls
 * each field, and it may succeed only once per binding object.
 */
package com.obretor.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.NoScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class MainWarmTeacherFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null target marks a binding that
   * was already cleared.
   */
  private MainWarmTeacherFragment target;

  public MainWarmTeacherFragment_ViewBinding(MainWarmTeacherFragment target, View source) {
    this.target = target;

    target.mIvImgWarmTeacherGrowthStrategy = Utils.findRequiredViewAsType(source, R.id.iv_img_warm_teacher_growth_strategy, "field 'mIvImgWarmTeacherGrowthStrategy'", ImageView.class);
    target.mTvAllReadMessage = Utils.findRequiredViewAsType(source, R.id.tv_all_read_message, "field 'mTvAllReadMessage'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLlLayoutSearch = Utils.findRequiredViewAsType(source, R.id.ll_layout_search, "field 'mLlLayoutSearch'", LinearLayout.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // mViewPager and mSwipeRefreshLayout are looked up as the project's own NoScrollViewPager and
    // SuperSwipeRefreshLayout, so the layout must use those classes at these ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mIvImgTakeGiftButton = Utils.findRequiredViewAsType(source, R.id.iv_img_take_gift_button, "field 'mIvImgTakeGiftButton'", ImageView.class);
    target.mIvImgWriteJinJiLetter = Utils.findRequiredViewAsType(source, R.id.iv_img_write_jin_ji_letter, "field 'mIvImgWriteJinJiLetter'", ImageView.class);
    // The ll_ id resolves to a RelativeLayout because the cast follows the field type, not the id
    // prefix; changing the layout element means changing this type too.
    target.mLlLayoutWarmTeacher = Utils.findRequiredViewAsType(source, R.id.ll_layout_warm_teacher, "field 'mLlLayoutWarmTeacher'", RelativeLayout.class);
    target.mIvImgPublicConsultation = Utils.findRequiredViewAsType(source, R.id.iv_img_public_consultation, "field 'mIvImgPublicConsultation'", ImageView.class);
    target.mIvImgDepressionMap = Utils.findRequiredViewAsType(source, R.id.iv_img_depression_map, "field 'mIvImgDepressionMap'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainWarmTeacherFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgWarmTeacherGrowthStrategy = null;
    target.mTvAllReadMessage = null;
    target.mTvSearch = null;
    target.mLlLayoutSearch = null;
    target.mRecyclerViewTag = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mSwipeRefreshLayout = null;
    target.mIvImgTakeGiftButton = null;
    target.mIvImgWriteJinJiLetter = null;
    target.mLlLayoutWarmTeacher = null;
    target.mIvImgPublicConsultation = null;
    target.mIvImgDepressionMap = null;
  }
}
