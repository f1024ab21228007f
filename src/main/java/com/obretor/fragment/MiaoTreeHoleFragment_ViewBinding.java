/*
 * Looks up the ten header, list, button and bottom-bar views of a MiaoTreeHoleFragment by id and
 * type in its inflated view and writes them into its fields. unbind sets each of those fields back
 * to null and may be called only once per binding. The fragment creates this binding in
 * onCreateView and calls unbind in onDestroyView, so the fields are usable only between the two.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class MiaoTreeHoleFragment_ViewBinding implements Unbinder {
  private MiaoTreeHoleFragment target;

  @UiThread
  public MiaoTreeHoleFragment_ViewBinding(MiaoTreeHoleFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is missing or the view is
    // of another class, so a layout lacking any of these ids fails here rather than later with a
    // null.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mRecyclerViewMessageHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_head, "field 'mRecyclerViewMessageHead'", RecyclerView.class);
    target.mClvImgMiaoHead = Utils.findRequiredViewAsType(source, R.id.clv_img_miao_head, "field 'mClvImgMiaoHead'", CircleImageView.class);
    target.mIvImgTiWen = Utils.findRequiredViewAsType(source, R.id.iv_img_ti_wen, "field 'mIvImgTiWen'", ImageView.class);
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiaoTreeHoleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the exception above instead
    // of running twice.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree while the fragment
    // instance lives on.
    target.mIvHeaderLeft = null;
    target.mClvImgHead = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mRecyclerViewMessageHead = null;
    target.mClvImgMiaoHead = null;
    target.mIvImgTiWen = null;
    target.mLlLayoutBottom = null;
    target.mLlLayoutCenter = null;
  }
}
