/*
 * Binds the teacher-info activity's header and six text views to its fields. Only the back icon
 * gets a click listener, which forwards to the activity's onViewClicked. unbind clears every bound
 * field and that one listener, and throws if called twice.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityUserInfoTeacherInfo_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private ActivityUserInfoTeacherInfo target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View view2131296735;

  public ActivityUserInfoTeacherInfo_ViewBinding(ActivityUserInfoTeacherInfo target) {
    // Uses the window's decor view as the lookup root, which requires the layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoTeacherInfo_ViewBinding(final ActivityUserInfoTeacherInfo target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Found untyped so it can be stored, then cast. A missing view or a wrong type throws with the
    // field name.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six detail text views are display-only and get no listeners.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mTvTeacherCard = Utils.findRequiredViewAsType(source, R.id.tv_teacher_card, "field 'mTvTeacherCard'", TextView.class);
    target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvKemu = Utils.findRequiredViewAsType(source, R.id.tv_kemu, "field 'mTvKemu'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityUserInfoTeacherInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTvName = null;
    target.mTvIdCard = null;
    target.mTvTeacherCard = null;
    target.mTvSchoolName = null;
    target.mTvGrade = null;
    target.mTvKemu = null;

    // Removing the listener drops the view's reference back to the activity.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
