/*
 * Looks up ten views of HaveBackLetterDetailActivity by layout id and writes them into its fields,
 * then clears those fields again on unbind. Each lookup goes through findRequiredViewAsType, which
 * checks both that the id is present and the view's type.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class HaveBackLetterDetailActivity_ViewBinding implements Unbinder {
  private HaveBackLetterDetailActivity target;

  @UiThread
  public HaveBackLetterDetailActivity_ViewBinding(HaveBackLetterDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveBackLetterDetailActivity_ViewBinding(HaveBackLetterDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvSendLiuYan = Utils.findRequiredViewAsType(source, R.id.tv_send_liu_yan, "field 'mTvSendLiuYan'", TextView.class);
    target.mTvLiuYanCount = Utils.findRequiredViewAsType(source, R.id.tv_liu_yan_count, "field 'mTvLiuYanCount'", TextView.class);
    target.mTvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'mTvGiftCount'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mIvImgHaveHelp = Utils.findRequiredViewAsType(source, R.id.iv_img_have_help, "field 'mIvImgHaveHelp'", ImageView.class);
    // The ids iv_header_left and iv_header_right fill mIvImgHeadLeft and mIvImgShare respectively.
    target.mIvImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvImgHeadLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvImgShare = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvImgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    HaveBackLetterDetailActivity target = this.target;
    // unbind works once per binding; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvSendLiuYan = null;
    target.mTvLiuYanCount = null;
    target.mTvGiftCount = null;
    target.mTvShare = null;
    target.mIvImgHaveHelp = null;
    target.mIvImgHeadLeft = null;
    target.mTvCenter = null;
    target.mIvImgShare = null;
  }
}
