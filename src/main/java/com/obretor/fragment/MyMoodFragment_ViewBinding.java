/*
 * Connects MyMoodFragment's view fields to the views in its inflated layout, and detaches them
 * again later. The constructor looks up each id under source and writes the result straight into
 * the fragment's fields, so the fragment can use them as soon as it is built. unbind() nulls the
 * same fields and drops the stored target, and it can succeed only once per binding. The fields
 * set in the constructor and the fields nulled in unbind() must stay in step: a field added to one
 * list and not the other keeps its view after unbind.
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
import com.obretor.widgets.CircleImageView;

/**
 * Binds the status bar, header, lists and decoration views of MyMoodFragment, and clears them
 * again on unbind.
 */
public class MyMoodFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It is null once unbind() has run, which is how a
   * repeated unbind() is detected.
   */
  private MyMoodFragment target;

  /**
   * Runs on the UI thread with source already holding the fragment's layout. Every lookup is
   * required: if an id is missing under source, or its view is not of the requested class, the
   * lookup throws and names the field from the quoted description.
   */
  @UiThread
  public MyMoodFragment_ViewBinding(MyMoodFragment target, View source) {
    this.target = target;

    // Bound as a plain View with no class check, so any view with this id is accepted.
    target.mineStatusview = Utils.findRequiredView(source, R.id.mine_statusview, "field 'mineStatusview'");
    target.mTvNumContent = Utils.findRequiredViewAsType(source, R.id.tv_num_content, "field 'mTvNumContent'", TextView.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewClick = Utils.findRequiredViewAsType(source, R.id.recycler_view_click, "field 'mRecyclerViewClick'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view under clv_img must be the app's CircleImageView, or a subclass of it, for the cast
    // check to pass.
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.rl_layout_yao_qing = Utils.findRequiredViewAsType(source, R.id.rl_layout_yao_qing, "field 'rl_layout_yao_qing'", RelativeLayout.class);
    target.iv_img_add_mood = Utils.findRequiredViewAsType(source, R.id.iv_img_add_mood, "field 'iv_img_add_mood'", ImageView.class);
    target.iv_img_xiao_zhu = Utils.findRequiredViewAsType(source, R.id.iv_img_xiao_zhu, "field 'iv_img_xiao_zhu'", ImageView.class);
    target.mIvImgCat = Utils.findRequiredViewAsType(source, R.id.iv_img_cat, "field 'mIvImgCat'", ImageView.class);
    target.mIvImgBottomGuang = Utils.findRequiredViewAsType(source, R.id.iv_img_bottom_guang, "field 'mIvImgBottomGuang'", ImageView.class);
    target.mIvImgLaBa = Utils.findRequiredViewAsType(source, R.id.iv_img_la_ba, "field 'mIvImgLaBa'", ImageView.class);
    target.mIvImgTopDeng = Utils.findRequiredViewAsType(source, R.id.iv_img_top_deng, "field 'mIvImgTopDeng'", ImageView.class);
    target.mIvImgNiaoTalk = Utils.findRequiredViewAsType(source, R.id.iv_img_niao_talk, "field 'mIvImgNiaoTalk'", ImageView.class);
    target.mIvImgZhongGuoJie = Utils.findRequiredViewAsType(source, R.id.iv_img_zhong_guo_jie, "field 'mIvImgZhongGuoJie'", ImageView.class);
    target.iv_img_mood_guang = Utils.findRequiredViewAsType(source, R.id.iv_img_mood_guang, "field 'iv_img_mood_guang'", ImageView.class);
    target.mTvTextRemind = Utils.findRequiredViewAsType(source, R.id.tv_text_remind, "field 'mTvTextRemind'", TextView.class);
    // The root layout is bound last, like any other field, so it is nulled together with the rest
    // in unbind().
    target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRlRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoodFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy above keeps the fragment reachable, so the field lines below can run after
    // the stored reference is dropped.
    this.target = null;

    target.mineStatusview = null;
    target.mTvNumContent = null;
    target.mIvHeaderLeft = null;
    target.mIvHeaderRight = null;
    target.mIvHeaderRightTwo = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mRecyclerView = null;
    target.mRecyclerViewClick = null;
    target.mSwipeRefreshLayout = null;
    target.mClvImg = null;
    target.rl_layout_yao_qing = null;
    target.iv_img_add_mood = null;
    target.iv_img_xiao_zhu = null;
    target.mIvImgCat = null;
    target.mIvImgBottomGuang = null;
    target.mIvImgLaBa = null;
    target.mIvImgTopDeng = null;
    target.mIvImgNiaoTalk = null;
    target.mIvImgZhongGuoJie = null;
    target.iv_img_mood_guang = null;
    target.mTvTextRemind = null;
    target.mRlRootView = null;
  }
}
