/*
 * Binds ActivityUserInfoTeacherTwo's header, next button, school and subject inputs, and the level
 * field to its @BindView fields. Clicks on the back arrow, the next button and the level field all
 * go to onViewClicked. Lookups go through Butter Knife's Utils, which fail on a missing id or a
 * wrong view type. unbind clears target first, so a second call throws, then nulls every field and
 * detaches all three click listeners.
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

public class ActivityUserInfoTeacherTwo_ViewBinding implements Unbinder {
  private ActivityUserInfoTeacherTwo target;

  private View headerLeftClickView;

  private View tvInfoTeacherTwoClickView;

  /**
   * The level field's view is kept so unbind can remove the listener that opens the picker.
   */
  private View tvTeacherLingyuClickView;

  public ActivityUserInfoTeacherTwo_ViewBinding(ActivityUserInfoTeacherTwo target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoTeacherTwo_ViewBinding(final ActivityUserInfoTeacherTwo target,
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTeacherSchoolName = Utils.findRequiredViewAsType(source, R.id.et_teacher_school_name, "field 'mEtTeacherSchoolName'", EditText.class);
    // The level field is both bound and clickable, because tapping it opens the option wheel
    // instead of taking typed input.
    view = Utils.findRequiredView(source, R.id.tv_teacher_lingyu, "field 'mTvTeacherLingyu' and method 'onViewClicked'");
    target.mTvTeacherLingyu = Utils.castView(view, R.id.tv_teacher_lingyu, "field 'mTvTeacherLingyu'", TextView.class);
    tvTeacherLingyuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The subject input gets no listener; it is only read when the next button is clicked.
    target.mEtTeacherKemu = Utils.findRequiredViewAsType(source, R.id.et_teacher_kemu, "field 'mEtTeacherKemu'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityUserInfoTeacherTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTvInfoTeacherTwo = null;
    target.mEtTeacherSchoolName = null;
    target.mTvTeacherLingyu = null;
    target.mEtTeacherKemu = null;

    // Each removed listener held the activity through target, so this stops the views from keeping
    // it reachable after unbind.
    headerLeftClickView.setOnClickListener(null);
    headerLeftClickView = null;
    tvInfoTeacherTwoClickView.setOnClickListener(null);
    tvInfoTeacherTwoClickView = null;
    tvTeacherLingyuClickView.setOnClickListener(null);
    tvTeacherLingyuClickView = null;
  }
}
