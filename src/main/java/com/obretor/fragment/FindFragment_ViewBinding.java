/*
 * Assigns thirteen views of FindFragment's layout, found by id in the given root view, to the
 * fragment's fields, and unbind clears the same thirteen fields. The target is kept only so unbind
 * can reach it, and it is nulled first, so a second unbind throws IllegalStateException.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the named class, so
    // the layout must contain every id below with a compatible type; the quoted field name is used
    // in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The field name and the id differ here: mIvImgMy is bound to iv_header_left.
    target.mIvImgMy = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvImgMy'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mIvImgTree = Utils.findRequiredViewAsType(source, R.id.iv_img_tree, "field 'mIvImgTree'", ImageView.class);
    target.mIvImgQianDao = Utils.findRequiredViewAsType(source, R.id.iv_img_qian_dao, "field 'mIvImgQianDao'", ImageView.class);
    target.mIvImgLetter = Utils.findRequiredViewAsType(source, R.id.iv_img_letter, "field 'mIvImgLetter'", ImageView.class);
    target.mIvImgDou = Utils.findRequiredViewAsType(source, R.id.iv_img_dou, "field 'mIvImgDou'", ImageView.class);
    // view_punchlock is bound as a TextView, so the view with this id must be a TextView or a
    // subclass of it.
    target.view_punchlock = Utils.findRequiredViewAsType(source, R.id.view_punchlock, "field 'view_punchlock'", TextView.class);
    target.clv_img_find = Utils.findRequiredViewAsType(source, R.id.clv_img_find, "field 'clv_img_find'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the unbound hierarchy.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvImgMy = null;
    target.mIvHeaderRight = null;
    target.mIvHeaderRightTwo = null;
    target.mTvRightText = null;
    target.mIvImgTree = null;
    target.mIvImgQianDao = null;
    target.mIvImgLetter = null;
    target.mIvImgDou = null;
    target.view_punchlock = null;
    target.clv_img_find = null;
    target.mTvCenter = null;
  }
}
