/*
 * Connects FragmentTesTeam's annotated fields and click method to the views of an inflated layout,
 * and releases them again. The constructor looks up each id in the source view and fails if a view
 * is missing or has the wrong type. It gives the four clickable views listeners that forward to
 * onViewClicked. unbind clears every field and listener and may be called only once.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class FragmentTesTeam_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private FragmentTesTeam target;

  /**
   * Kept so that unbind can remove the click listeners from these views.
   */
  private View tvInTeamTestView;
  private View tvSchoolView;
  private View tvGradeView;
  private View tvTestGoOutView;

  public FragmentTesTeam_ViewBinding(final FragmentTesTeam target, View source) {
    this.target = target;

    View view;
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoTestData = Utils.findRequiredViewAsType(source, R.id.rl_no_test_data, "field 'mRlNoTestData'", RelativeLayout.class);
    target.mRlModifyTeamLayout = Utils.findRequiredViewAsType(source, R.id.rl_modify_team_layout, "field 'mRlModifyTeamLayout'", RelativeLayout.class);
    // A view that also needs a listener is fetched untyped and then cast, so the untyped reference
    // can be stored. The description names both the field and the method, for the error message.
    view = Utils.findRequiredView(source, R.id.tv_in_team_test, "field 'mTvInTeamTest' and method 'onViewClicked'");
    target.mTvInTeamTest = Utils.castView(view, R.id.tv_in_team_test, "field 'mTvInTeamTest'", TextView.class);
    tvInTeamTestView = view;
    // The debouncing listener filters out repeated rapid clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_info_layout, "field 'mRlInfoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'onViewClicked'");
    target.mTvSchool = Utils.castView(view, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    tvSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
    target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    tvGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mCvTestAvatar = Utils.findRequiredViewAsType(source, R.id.cv_test_avatar, "field 'mCvTestAvatar'", CircleImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_test_go_out, "field 'mTvTestGoOut' and method 'onViewClicked'");
    target.mTvTestGoOut = Utils.castView(view, R.id.tv_test_go_out, "field 'mTvTestGoOut'", TextView.class);
    tvTestGoOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_ban_ji_remind = Utils.findRequiredViewAsType(source, R.id.tv_ban_ji_remind, "field 'tv_ban_ji_remind'", TextView.class);
    target.tv_name_remind = Utils.findRequiredViewAsType(source, R.id.tv_name_remind, "field 'tv_name_remind'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // mViewBottom is a plain View, so no cast is needed.
    target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
  }

  @Override
  public void unbind() {
    FragmentTesTeam target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mRlNoTestData = null;
    target.mRlModifyTeamLayout = null;
    target.mTvInTeamTest = null;
    target.mRlInfoLayout = null;
    target.mTvSchool = null;
    target.mTvGrade = null;
    target.mEtName = null;
    target.mCvTestAvatar = null;
    target.mTvContent = null;
    target.mTvTestGoOut = null;
    target.tv_ban_ji_remind = null;
    target.tv_name_remind = null;
    target.tv_name = null;
    target.mViewBottom = null;

    // Listeners are removed so that the views no longer hold the fragment through them.
    tvInTeamTestView.setOnClickListener(null);
    tvInTeamTestView = null;
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    tvGradeView.setOnClickListener(null);
    tvGradeView = null;
    tvTestGoOutView.setOnClickListener(null);
    tvTestGoOutView = null;
  }
}
