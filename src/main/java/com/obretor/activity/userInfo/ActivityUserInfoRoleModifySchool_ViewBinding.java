/*
 * Binds the school-modify activity's views to its fields and forwards taps on the back, done and
 * grade-row views to the activity's onViewClicked. The constructor finds each view under a root,
 * assigns it to the activity, and keeps the three clickable ones. unbind clears the activity's
 * fields, removes the three listeners and releases the kept views. It can run only once.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityUserInfoRoleModifySchool_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and later unbind calls detect that and throw.
   */
  private ActivityUserInfoRoleModifySchool target;

  /**
   * Kept only so unbind can remove the click listener from this view. The same applies to the next
   * two fields.
   */
  private View view2131296735;

  private View view2131296736;

  private View view2131298656;

  public ActivityUserInfoRoleModifySchool_ViewBinding(
      ActivityUserInfoRoleModifySchool target) {
    // The decor view is the lookup root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoRoleModifySchool_ViewBinding(
      final ActivityUserInfoRoleModifySchool target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // The view is looked up untyped first so it can be stored, then cast. A missing view or a
    // wrong type throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131296735 = view;
    // The debouncing listener ignores a repeat tap that arrives before the earlier one is handled,
    // then calls onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.header_right, "field 'mHeaderRight'", TextView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit box and grade label get no listener; taps go to the surrounding grade row instead.
    target.mEtSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtSchoolName'", EditText.class);
    target.mTvSchoolGrade = Utils.findRequiredViewAsType(source, R.id.tv_school_grade, "field 'mTvSchoolGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_school_grade, "field 'mRlSchoolGrade' and method 'onViewClicked'");
    target.mRlSchoolGrade = Utils.castView(view, R.id.rl_school_grade, "field 'mRlSchoolGrade'", RelativeLayout.class);
    view2131298656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserInfoRoleModifySchool target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding the views after unbinding.
    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mEtSchoolName = null;
    target.mTvSchoolGrade = null;
    target.mRlSchoolGrade = null;

    // Detaching each listener breaks the path from the view back to the activity.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131298656.setOnClickListener(null);
    view2131298656 = null;
  }
}
