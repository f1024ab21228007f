/*
 * Fills the recipient screen's @BindView fields from a root view and clears them on unbind. The
 * constructor looks up each id in turn and stops with an error if a view is missing or has the
 * wrong type. unbind nulls the same fields and may run only once per binding.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class SelectWriteWarmTeacherActivity_ViewBinding implements Unbinder {
  private SelectWriteWarmTeacherActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  public SelectWriteWarmTeacherActivity_ViewBinding(SelectWriteWarmTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectWriteWarmTeacherActivity_ViewBinding(SelectWriteWarmTeacherActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", EditText.class);
    target.mSdvSmallicon = Utils.findRequiredViewAsType(source, R.id.sdv_smallicon, "field 'mSdvSmallicon'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mIvIsselect = Utils.findRequiredViewAsType(source, R.id.iv_isselect, "field 'mIvIsselect'", ImageView.class);
    // noDataView is a plain View, so this lookup checks only that the view exists, not its type.
    target.noDataView = Utils.findRequiredView(source, R.id.include_data_null, "field 'noDataView'");
    target.mRlLayoutJinJi = Utils.findRequiredViewAsType(source, R.id.rl_layout_jin_ji, "field 'mRlLayoutJinJi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectWriteWarmTeacherActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mRecyclerViewTag = null;
    target.mTvSearch = null;
    target.mSdvSmallicon = null;
    target.mTvName = null;
    target.mContent = null;
    target.mIvIsselect = null;
    target.noDataView = null;
    target.mRlLayoutJinJi = null;
  }
}
