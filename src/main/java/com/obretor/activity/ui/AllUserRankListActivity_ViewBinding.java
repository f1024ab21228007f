/*
 * Binds the rank-list activity's view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. The two-argument
 * form accepts any root view. Each required lookup throws if the id is missing or the view has the
 * wrong type. unbind() nulls the stored target first, so a second call hits the
 * IllegalStateException. It then nulls every bound field so the views can be released together
 * with the activity.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class AllUserRankListActivity_ViewBinding implements Unbinder {
  private AllUserRankListActivity target;

  @UiThread
  public AllUserRankListActivity_ViewBinding(AllUserRankListActivity target) {
    // Uses the decor view as the search root, so this runs only after the content view is set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllUserRankListActivity_ViewBinding(AllUserRankListActivity target, View source) {
    this.target = target;

    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mIvImgHeadframe = Utils.findRequiredViewAsType(source, R.id.iv_img_headframe, "field 'mIvImgHeadframe'", ImageView.class);
    target.mRlLayoutHead = Utils.findRequiredViewAsType(source, R.id.rl_layout_head, "field 'mRlLayoutHead'", RelativeLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvBecomeWarmTeacher = Utils.findRequiredViewAsType(source, R.id.tv_become_warm_teacher, "field 'mTvBecomeWarmTeacher'", TextView.class);
    target.mRlLayoutHuiZhang = Utils.findRequiredViewAsType(source, R.id.rl_layout_hui_zhang, "field 'mRlLayoutHuiZhang'", RelativeLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllUserRankListActivity target = this.target;
    // Guards against a double unbind, because the target reference is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mIvImgHeadframe = null;
    target.mRlLayoutHead = null;
    target.mTvUserName = null;
    target.mTvCount = null;
    target.mClvImg = null;
    target.mTvBecomeWarmTeacher = null;
    target.mRlLayoutHuiZhang = null;
    target.mTvDate = null;
  }
}
