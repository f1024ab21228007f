/*
 * Binds six views of HunDunFragment: the constructor looks up each id in source and stores the
 * cast result in the matching fragment field, failing when a view is missing or has another type.
 * unbind clears the stored target first, so any later call throws IllegalStateException, then sets
 * all six fields to null so the fragment keeps no reference to the destroyed view tree.
 */
package com.obretor.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class HunDunFragment_ViewBinding implements Unbinder {
  private HunDunFragment target;

  @UiThread
  public HunDunFragment_ViewBinding(HunDunFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvImgMessage = Utils.findRequiredViewAsType(source, R.id.iv_img_message, "field 'mIvImgMessage'", ImageView.class);
    target.mIvImgPublish = Utils.findRequiredViewAsType(source, R.id.iv_img_publish, "field 'mIvImgPublish'", ImageView.class);
    target.mIvImgRank = Utils.findRequiredViewAsType(source, R.id.iv_img_rank, "field 'mIvImgRank'", ImageView.class);
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
    target.mTvAllReadMessage = Utils.findRequiredViewAsType(source, R.id.tv_all_read_message, "field 'mTvAllReadMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    HunDunFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvImgMessage = null;
    target.mIvImgPublish = null;
    target.mIvImgRank = null;
    target.mLlLayoutBottom = null;
    target.mTvAllReadMessage = null;
  }
}
