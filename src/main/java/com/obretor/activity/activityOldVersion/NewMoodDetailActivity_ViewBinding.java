/*
 * Binds twenty-three views of NewMoodDetailActivity's layout to its fields via ButterKnife, and
 * clears them again. Construction resolves every id under one root view in a fixed order and
 * writes each result straight into the target's fields. unbind() drops the binding's own reference
 * first and then nulls the same fields, leaving the activity with no references into the view
 * tree.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class NewMoodDetailActivity_ViewBinding implements Unbinder {
  private NewMoodDetailActivity target;

  /**
   * Delegates with the window's decor view as the root. The decor view holds the inflated content
   * only after the activity has set its layout, so a call made earlier makes the first required
   * lookup throw.
   */
  public NewMoodDetailActivity_ViewBinding(NewMoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMoodDetailActivity_ViewBinding(NewMoodDetailActivity target, View source) {
    // The target is stored before any lookup, so it is already set if a lookup below throws
    // partway through.
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted field
    // description, when the id is missing under source or the view found is not of the requested
    // class. A layout edit that drops or retypes one of these ids therefore fails here at bind
    // time rather than later.
    target.mIvImgJianTou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'mIvImgJianTou'", ImageView.class);
    target.mRecyclerViewUserDuiHua = Utils.findRequiredViewAsType(source, R.id.recycler_view_user_dui_hua, "field 'mRecyclerViewUserDuiHua'", RecyclerView.class);
    target.mRecyclerViewQingXu = Utils.findRequiredViewAsType(source, R.id.recycler_view_qing_xu, "field 'mRecyclerViewQingXu'", RecyclerView.class);
    target.mRecyclerViewQianTalk = Utils.findRequiredViewAsType(source, R.id.recycler_view_qian_talk, "field 'mRecyclerViewQianTalk'", RecyclerView.class);
    target.mRecyclerViewDoingTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_doing_tag, "field 'mRecyclerViewDoingTag'", RecyclerView.class);
    target.mTvRobotTalk = Utils.findRequiredViewAsType(source, R.id.tv_robot_talk, "field 'mTvRobotTalk'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The views at the clv_img ids must be CircleImageView instances in the layout. A plain
    // ImageView there would fail the type check and throw.
    target.mClvImgMood1 = Utils.findRequiredViewAsType(source, R.id.clv_img_mood_1, "field 'mClvImgMood1'", CircleImageView.class);
    target.mTvWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_weight_1, "field 'mTvWeight1'", TextView.class);
    target.mClvImgMood2 = Utils.findRequiredViewAsType(source, R.id.clv_img_mood_2, "field 'mClvImgMood2'", CircleImageView.class);
    target.mTvWeight2 = Utils.findRequiredViewAsType(source, R.id.tv_weight_2, "field 'mTvWeight2'", TextView.class);
    // These four LinearLayout lookups and the three RelativeLayout ones below check the container
    // class. Changing a container's type in the layout also requires changing the class named
    // here.
    target.mLlLayoutModifyBefore = Utils.findRequiredViewAsType(source, R.id.ll_layout_modify_before, "field 'mLlLayoutModifyBefore'", LinearLayout.class);
    target.mLlLayoutModifyScore = Utils.findRequiredViewAsType(source, R.id.ll_layout_modify_score, "field 'mLlLayoutModifyScore'", LinearLayout.class);
    target.mLlLayoutModifyAfter = Utils.findRequiredViewAsType(source, R.id.ll_layout_modify_after, "field 'mLlLayoutModifyAfter'", LinearLayout.class);
    target.ll_layout_modify = Utils.findRequiredViewAsType(source, R.id.ll_layout_modify, "field 'll_layout_modify'", LinearLayout.class);
    target.mClvImgRobot = Utils.findRequiredViewAsType(source, R.id.clv_img_robot, "field 'mClvImgRobot'", CircleImageView.class);
    target.mTvRobotName = Utils.findRequiredViewAsType(source, R.id.tv_robot_name, "field 'mTvRobotName'", TextView.class);
    target.mClvImgUser = Utils.findRequiredViewAsType(source, R.id.clv_img_user, "field 'mClvImgUser'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCore = Utils.findRequiredViewAsType(source, R.id.tv_core, "field 'mTvCore'", TextView.class);
    target.mRlLayoutModifyAfterMoodPic = Utils.findRequiredViewAsType(source, R.id.rl_layout_modify_after_mood_pic, "field 'mRlLayoutModifyAfterMoodPic'", RelativeLayout.class);
    target.mRlLayoutOption = Utils.findRequiredViewAsType(source, R.id.rl_layout_option, "field 'mRlLayoutOption'", RelativeLayout.class);
    target.rl_layout_dui_hua = Utils.findRequiredViewAsType(source, R.id.rl_layout_dui_hua, "field 'rl_layout_dui_hua'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the check below can reject a repeated call. After the first call
    // the field is null, so any later call throws.
    NewMoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here. A view field added above needs a
    // matching line here, or the activity keeps a reference to that view after unbind.
    target.mIvImgJianTou = null;
    target.mRecyclerViewUserDuiHua = null;
    target.mRecyclerViewQingXu = null;
    target.mRecyclerViewQianTalk = null;
    target.mRecyclerViewDoingTag = null;
    target.mTvRobotTalk = null;
    target.mTvDate = null;
    target.mClvImgMood1 = null;
    target.mTvWeight1 = null;
    target.mClvImgMood2 = null;
    target.mTvWeight2 = null;
    target.mLlLayoutModifyBefore = null;
    target.mLlLayoutModifyScore = null;
    target.mLlLayoutModifyAfter = null;
    target.ll_layout_modify = null;
    target.mClvImgRobot = null;
    target.mTvRobotName = null;
    target.mClvImgUser = null;
    target.mTvUserName = null;
    target.mTvCore = null;
    target.mRlLayoutModifyAfterMoodPic = null;
    target.mRlLayoutOption = null;
    target.rl_layout_dui_hua = null;
  }
}
