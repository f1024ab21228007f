/*
 * Looks up 33 views by resource id in an inflated layout and stores each in a matching field of
 * the school fragment, then sets all of them to null on unbind. The constructor does every lookup
 * at once, so every id must exist in the layout passed as source. Unbind must follow exactly once.
 * After that, the fragment's view fields are unusable until a new binding is built.
 */
package com.obretor.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class MiaoSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as spent.
   */
  private MiaoSchoolFragment target;

  /**
   * Lookups run in the order below, so a missing id stops the constructor partway, leaving earlier
   * fields set and later ones untouched.
   */
  public MiaoSchoolFragment_ViewBinding(MiaoSchoolFragment target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. The quoted
    // field text only appears in the error thrown when the id is absent or the view is of another
    // type.
    target.mIvImgPublicConsultation = Utils.findRequiredViewAsType(source, R.id.iv_img_public_consultation, "field 'mIvImgPublicConsultation'", ImageView.class);
    target.mIvImgDepressionMap = Utils.findRequiredViewAsType(source, R.id.iv_img_depression_map, "field 'mIvImgDepressionMap'", ImageView.class);
    target.mRlLayoutAllTest = Utils.findRequiredViewAsType(source, R.id.rl_layout_all_test, "field 'mRlLayoutAllTest'", RelativeLayout.class);
    target.mIvImgBg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg, "field 'mIvImgBg'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg_3, "field 'mIvBg3'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRlLayoutTest = Utils.findRequiredViewAsType(source, R.id.rl_layout_test, "field 'mRlLayoutTest'", RelativeLayout.class);
    target.mTvDeleteItem = Utils.findRequiredViewAsType(source, R.id.tv_delete_item, "field 'mTvDeleteItem'", TextView.class);
    target.mIvImgFollow = Utils.findRequiredViewAsType(source, R.id.iv_img_follow, "field 'mIvImgFollow'", ImageView.class);
    target.mTvNewImgFollow = Utils.findRequiredViewAsType(source, R.id.tv_new_img_follow, "field 'mTvNewImgFollow'", TextView.class);
    target.mRlLayoutIvImgFollow = Utils.findRequiredViewAsType(source, R.id.rl_layout_iv_img_follow, "field 'mRlLayoutIvImgFollow'", RelativeLayout.class);
    target.mTvLiuLanCount = Utils.findRequiredViewAsType(source, R.id.tv_liu_lan_count, "field 'mTvLiuLanCount'", TextView.class);
    target.mIvPingLun = Utils.findRequiredViewAsType(source, R.id.iv_ping_lun, "field 'mIvPingLun'", ImageView.class);
    target.mTvNewPingLunCount = Utils.findRequiredViewAsType(source, R.id.tv_new_ping_lun_count, "field 'mTvNewPingLunCount'", TextView.class);
    target.mRlLayoutPingLun = Utils.findRequiredViewAsType(source, R.id.rl_layout_ping_lun, "field 'mRlLayoutPingLun'", RelativeLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRlLayoutShare = Utils.findRequiredViewAsType(source, R.id.rl_layout_share, "field 'mRlLayoutShare'", RelativeLayout.class);
    // This field and mViewLine are bound as plain View with no cast, so any widget type under that
    // id is accepted.
    target.mViewHuiLine = Utils.findRequiredView(source, R.id.view_hui_line, "field 'mViewHuiLine'");
    target.mIvImgFollowText = Utils.findRequiredViewAsType(source, R.id.iv_img_follow_text, "field 'mIvImgFollowText'", ImageView.class);
    target.mTvFollowText = Utils.findRequiredViewAsType(source, R.id.tv_follow_text, "field 'mTvFollowText'", TextView.class);
    target.mLlLayoutLove = Utils.findRequiredViewAsType(source, R.id.ll_layout_love, "field 'mLlLayoutLove'", LinearLayout.class);
    target.mTvPingLunCount = Utils.findRequiredViewAsType(source, R.id.tv_ping_lun_count, "field 'mTvPingLunCount'", TextView.class);
    target.mLlLayoutFiveNuanHead = Utils.findRequiredViewAsType(source, R.id.ll_layout_five_nuan_head, "field 'mLlLayoutFiveNuanHead'", LinearLayout.class);
    target.mTvNuanText = Utils.findRequiredViewAsType(source, R.id.tv_nuan_text, "field 'mTvNuanText'", TextView.class);
    target.mLlLayoutNuanHead = Utils.findRequiredViewAsType(source, R.id.ll_layout_nuan_head, "field 'mLlLayoutNuanHead'", LinearLayout.class);
    target.mRecyclerViewPingLun = Utils.findRequiredViewAsType(source, R.id.recycler_view_ping_lun, "field 'mRecyclerViewPingLun'", RecyclerView.class);
    target.mTvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'mTvLookMore'", TextView.class);
    target.mBtnPingLun = Utils.findRequiredViewAsType(source, R.id.btn_ping_lun, "field 'mBtnPingLun'", Button.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlLayoutPingLun = Utils.findRequiredViewAsType(source, R.id.ll_layout_ping_lun, "field 'mLlLayoutPingLun'", LinearLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The refresh container is the project's SuperSwipeRefreshLayout, not the support library
    // class used by the notify fragment binding, so the layout must declare that custom class
    // under this id.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MiaoSchoolFragment target = this.target;
    // Guards against a second call: the first call sets this.target to null below, so repeating
    // unbind throws rather than clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before touching the fields, so it no longer keeps the
    // fragment reachable.
    this.target = null;

    // Every field set in the constructor is set to null here in the same order. A field added to
    // one list must be added to the other, or the fragment keeps holding that view after unbind.
    target.mIvImgPublicConsultation = null;
    target.mIvImgDepressionMap = null;
    target.mRlLayoutAllTest = null;
    target.mIvImgBg = null;
    target.mIvBg = null;
    target.mIvBg3 = null;
    target.mTvCount = null;
    target.mRlLayoutTest = null;
    target.mTvDeleteItem = null;
    target.mIvImgFollow = null;
    target.mTvNewImgFollow = null;
    target.mRlLayoutIvImgFollow = null;
    target.mTvLiuLanCount = null;
    target.mIvPingLun = null;
    target.mTvNewPingLunCount = null;
    target.mRlLayoutPingLun = null;
    target.mIvShare = null;
    target.mRlLayoutShare = null;
    target.mViewHuiLine = null;
    target.mIvImgFollowText = null;
    target.mTvFollowText = null;
    target.mLlLayoutLove = null;
    target.mTvPingLunCount = null;
    target.mLlLayoutFiveNuanHead = null;
    target.mTvNuanText = null;
    target.mLlLayoutNuanHead = null;
    target.mRecyclerViewPingLun = null;
    target.mTvLookMore = null;
    target.mBtnPingLun = null;
    target.mViewLine = null;
    target.mLlLayoutPingLun = null;
    target.mAppBarLayout = null;
    // After this line the fragment holds no view references from this binding, so any code
    // touching these fields later must expect null.
    target.mSwipeRefreshLayout = null;
  }
}
