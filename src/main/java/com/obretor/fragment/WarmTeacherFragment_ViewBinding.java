/*
 * Links WarmTeacherFragment's view fields to views in its inflated layout and later clears them.
 * The constructor looks up each id in source and assigns the view to the matching field, cast to
 * that field's type. unbind nulls the same fields and can succeed only once per instance.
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
import com.obretor.customview.NoWarmTeacherScrollViewPager;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class WarmTeacherFragment_ViewBinding implements Unbinder {
  private WarmTeacherFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has another type,
   * and the quoted field name goes into the error message. include_data_null uses findRequiredView
   * because its field is a plain View.
   */
  public WarmTeacherFragment_ViewBinding(WarmTeacherFragment target, View source) {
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
    target.mTvAllReadMessage = Utils.findRequiredViewAsType(source, R.id.tv_all_read_message, "field 'mTvAllReadMessage'", TextView.class);
    target.mRlLaoLetter = Utils.findRequiredViewAsType(source, R.id.rl_lao_letter, "field 'mRlLaoLetter'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoWarmTeacherScrollViewPager.class);
    target.mLlLayoutSearch = Utils.findRequiredViewAsType(source, R.id.ll_layout_search, "field 'mLlLayoutSearch'", LinearLayout.class);
    target.include_data_null = Utils.findRequiredView(source, R.id.include_data_null, "field 'include_data_null'");
    target.iv_img_mull = Utils.findRequiredViewAsType(source, R.id.iv_img_mull, "field 'iv_img_mull'", ImageView.class);
    target.tv_title_null = Utils.findRequiredViewAsType(source, R.id.tv_title_null, "field 'tv_title_null'", TextView.class);
    target.mIvImgTakeGiftButton = Utils.findRequiredViewAsType(source, R.id.iv_img_take_gift_button, "field 'mIvImgTakeGiftButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException instead of clearing
    // twice, and drops this object's reference to the fragment.
    WarmTeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen fields set in the constructor, so the fragment no longer holds views
    // from the destroyed layout.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLlLayout = null;
    target.mTvSearch = null;
    target.mRecyclerViewTag = null;
    target.mIvImgBecomeWarmTeacher = null;
    target.mIvImgWriteJinJiLetter = null;
    target.mIvImgLaoXinChi = null;
    target.mLlLayoutWarmTeacher = null;
    target.mTvAllReadMessage = null;
    target.mRlLaoLetter = null;
    target.mViewPager = null;
    target.mLlLayoutSearch = null;
    target.include_data_null = null;
    target.iv_img_mull = null;
    target.tv_title_null = null;
    target.mIvImgTakeGiftButton = null;
  }
}
