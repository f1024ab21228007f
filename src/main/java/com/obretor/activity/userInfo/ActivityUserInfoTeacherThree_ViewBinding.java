/*
 * Binds ActivityUserInfoTeacherThree's header, next button and three input fields to its @BindView
 * fields. Clicks on the back arrow and the next button go to onViewClicked. Lookups go through
 * Butter Knife's Utils, which fail if a required id is absent or the view has the wrong type.
 * unbind clears target first, so a second call throws, then nulls each field and detaches both
 * click listeners.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityUserInfoTeacherThree_ViewBinding implements Unbinder {
  private ActivityUserInfoTeacherThree target;

  /**
   * Kept here so unbind can remove the listeners after the target's fields are nulled.
   */
  private View headerLeftClickView;

  private View tvInfoTeacherTwoClickView;

  public ActivityUserInfoTeacherThree_ViewBinding(ActivityUserInfoTeacherThree target) {
    // Searches from the decor view, so setContentView must already have run, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoTeacherThree_ViewBinding(final ActivityUserInfoTeacherThree target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_teacher_two, "field 'mTvInfoTeacherTwo' and method 'onViewClicked'");
    target.mTvInfoTeacherTwo = Utils.castView(view, R.id.tv_info_teacher_two, "field 'mTvInfoTeacherTwo'", TextView.class);
    tvInfoTeacherTwoClickView = view;
    // Both clickable views call the same onViewClicked, which tells them apart by view id; the
    // debouncing listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three input fields are bound but get no listener, because they are only read when the
    // next button is clicked.
    target.mEtTeacherIdCard = Utils.findRequiredViewAsType(source, R.id.et_teacher_id_card, "field 'mEtTeacherIdCard'", EditText.class);
    target.mEtTeacherCard = Utils.findRequiredViewAsType(source, R.id.et_teacher_card, "field 'mEtTeacherCard'", EditText.class);
    target.mEtTeacherPhone = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone, "field 'mEtTeacherPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityUserInfoTeacherThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTvInfoTeacherTwo = null;
    target.mEtTeacherIdCard = null;
    target.mEtTeacherCard = null;
    target.mEtTeacherPhone = null;

    // Each removed listener held the activity through target, so this stops the views from keeping
    // it reachable.
    headerLeftClickView.setOnClickListener(null);
    headerLeftClickView = null;
    tvInfoTeacherTwoClickView.setOnClickListener(null);
    tvInfoTeacherTwoClickView = null;
  }
}
