/*
 * Looks up the fragment's eleven view fields by id in the inflated layout and clears them again on
 * unbind; ButterKnife.bind in ALlUserRankListFragment.onCreateView creates this object and returns
 * it as the Unbinder.
 */
package com.obretor.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class ALlUserRankListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private ALlUserRankListFragment target;

  public ALlUserRankListFragment_ViewBinding(ALlUserRankListFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is not found under source
    // or the view is not of the given class, naming the quoted field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mIncludeHeadLayout = Utils.findRequiredViewAsType(source, R.id.include_head_layout, "field 'mIncludeHeadLayout'", RelativeLayout.class);
    target.mIvImgRankRuler = Utils.findRequiredViewAsType(source, R.id.iv_img_rank_ruler, "field 'mIvImgRankRuler'", ImageView.class);
    target.mIvImgUserRank = Utils.findRequiredViewAsType(source, R.id.iv_img_user_rank, "field 'mIvImgUserRank'", ImageView.class);
    target.mIvImgStudyRank = Utils.findRequiredViewAsType(source, R.id.iv_img_study_rank, "field 'mIvImgStudyRank'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRlLayoutHuiZhang = Utils.findRequiredViewAsType(source, R.id.rl_layout_hui_zhang, "field 'mRlLayoutHuiZhang'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a second unbind fails at once
    // with IllegalStateException instead of touching the fragment again.
    ALlUserRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so after this call the fragment holds no references to these views
    // and any later use of them sees null.
    target.mViewPager = null;
    target.mSwipeRefreshLayout = null;
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRight = null;
    target.mIncludeHeadLayout = null;
    target.mIvImgRankRuler = null;
    target.mIvImgUserRank = null;
    target.mIvImgStudyRank = null;
    target.mTvDate = null;
    target.mRlLayoutHuiZhang = null;
  }
}
