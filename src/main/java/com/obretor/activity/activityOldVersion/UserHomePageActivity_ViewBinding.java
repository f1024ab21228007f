/*
 * Connects the view fields of UserHomePageActivity to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any root given, which must contain every listed id. Each lookup is required: Utils
 * throws when an id is missing, and the typed lookups also check the view's class, naming the
 * field in the message.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks the bindings as cleared.
   */
  private UserHomePageActivity target;

  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHomePageActivity_ViewBinding(UserHomePageActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mClvImgBadge = Utils.findRequiredViewAsType(source, R.id.clv_img_badge, "field 'mClvImgBadge'", CircleImageView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.tv_qu_chong_zhi = Utils.findRequiredViewAsType(source, R.id.tv_qu_chong_zhi, "field 'tv_qu_chong_zhi'", TextView.class);
    target.mClvImgTitle = Utils.findRequiredViewAsType(source, R.id.clv_img_title, "field 'mClvImgTitle'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  public void unbind() {
    UserHomePageActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer references the activity.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.include_head_layout = null;
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRight = null;
    target.mClvImgBadge = null;
    target.mTvGrade = null;
    target.tv_qu_chong_zhi = null;
    target.mClvImgTitle = null;
    target.mTvUserName = null;
    target.view_status_bar = null;
  }
}
