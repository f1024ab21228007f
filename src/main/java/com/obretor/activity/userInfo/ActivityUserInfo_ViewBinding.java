/*
 * Binds the user-info screen's views into fields of an ActivityUserInfo and wires nine of them to
 * its onViewClicked handler, using Butter Knife's lookup helpers. The constructor looks up each id
 * under a root view, casts it to the field's type and stores it on the target. It also keeps a
 * second reference to every clickable view. unbind reverses this: it nulls the target's fields,
 * then detaches each stored click listener, and it can succeed only once per binding. Binding must
 * happen after the layout holding all these ids is in place, because a missing id makes
 * construction fail.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class ActivityUserInfo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ActivityUserInfo target;

  /**
   * Kept only so unbind can remove this view's click listener; the eight View fields below play
   * the same role for their rows.
   */
  private View headerLeftView;

  private View rlInfoTeacherView;

  private View rlInfoBabyView;

  private View rlInfoSchoolView;

  private View rlInfoParentsView;

  private View rlInfoNameView;

  private View rlInfoBirthdayView;

  private View rlBoyLayoutView;

  private View rlInfoAvatarView;

  /**
   * Searches from the window's decor view, so the target's content view must already be set;
   * otherwise the required lookups below throw.
   */
  public ActivityUserInfo_ViewBinding(ActivityUserInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if its id is absent under
   * source, and the cast helpers throw if the view has another type. A normal return therefore
   * means every field below holds a view.
   */
  public ActivityUserInfo_ViewBinding(final ActivityUserInfo target, View source) {
    this.target = target;

    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    View view;
    // Clickable views are first fetched as plain View so that one reference can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // A debouncing listener ignores a tap that arrives before the main thread has finished with
    // the previous one. All nine listeners forward the clicked view to the same onViewClicked, so
    // that one method receives every tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_teacher, "field 'mRlInfoTeacher' and method 'onViewClicked'");
    target.mRlInfoTeacher = Utils.castView(view, R.id.rl_info_teacher, "field 'mRlInfoTeacher'", RelativeLayout.class);
    rlInfoTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_baby, "field 'mRlInfoBaby' and method 'onViewClicked'");
    target.mRlInfoBaby = Utils.castView(view, R.id.rl_info_baby, "field 'mRlInfoBaby'", RelativeLayout.class);
    rlInfoBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_school, "field 'mRlInfoSchool' and method 'onViewClicked'");
    target.mRlInfoSchool = Utils.castView(view, R.id.rl_info_school, "field 'mRlInfoSchool'", RelativeLayout.class);
    rlInfoSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_parents, "field 'mRlInfoParents' and method 'onViewClicked'");
    target.mRlInfoParents = Utils.castView(view, R.id.rl_info_parents, "field 'mRlInfoParents'", RelativeLayout.class);
    rlInfoParentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'mTvInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_name, "field 'mRlInfoName' and method 'onViewClicked'");
    target.mRlInfoName = Utils.castView(view, R.id.rl_info_name, "field 'mRlInfoName'", RelativeLayout.class);
    rlInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvInfoBirthday = Utils.findRequiredViewAsType(source, R.id.tv_info_birthday, "field 'mTvInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_birthday, "field 'mRlInfoBirthday' and method 'onViewClicked'");
    target.mRlInfoBirthday = Utils.castView(view, R.id.rl_info_birthday, "field 'mRlInfoBirthday'", RelativeLayout.class);
    rlInfoBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
    target.mTvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'mTvBoy'", TextView.class);
    // The field mLlBoyLayout is filled from the rl_boy_layout id and is typed as RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_boy_layout, "field 'mLlBoyLayout' and method 'onViewClicked'");
    target.mLlBoyLayout = Utils.castView(view, R.id.rl_boy_layout, "field 'mLlBoyLayout'", RelativeLayout.class);
    rlBoyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_avatar, "field 'mRlInfoAvatar' and method 'onViewClicked'");
    target.mRlInfoAvatar = Utils.castView(view, R.id.rl_info_avatar, "field 'mRlInfoAvatar'", RelativeLayout.class);
    rlInfoAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are bound for display only and get no listener, so unbind has nothing to
    // detach for them.
    target.mCvInfoAvatar = Utils.findRequiredViewAsType(source, R.id.cv_info_avatar, "field 'mCvInfoAvatar'", CircleImageView.class);
    target.mRlInfoConsultant = Utils.findRequiredViewAsType(source, R.id.rl_info_consultant, "field 'mRlInfoConsultant'", RelativeLayout.class);
    target.mTvConsultantDengji = Utils.findRequiredViewAsType(source, R.id.tv_consultant_dengji, "field 'mTvConsultantDengji'", TextView.class);
    target.mTvBabyIsSet = Utils.findRequiredViewAsType(source, R.id.tv_baby_is_set, "field 'mTvBabyIsSet'", TextView.class);
    target.mTvSchoolIsSet = Utils.findRequiredViewAsType(source, R.id.tv_school_is_set, "field 'mTvSchoolIsSet'", TextView.class);
    target.mTvParentIsSet = Utils.findRequiredViewAsType(source, R.id.tv_parent_is_set, "field 'mTvParentIsSet'", TextView.class);
    target.mRlInfoGeXingName = Utils.findRequiredViewAsType(source, R.id.rl_info_ge_xing_name, "field 'mRlInfoGeXingName'", RelativeLayout.class);
    target.mTvInfoGeXingName = Utils.findRequiredViewAsType(source, R.id.tv_info_ge_xing_name, "field 'mTvInfoGeXingName'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityUserInfo target = this.target;
    // A second unbind throws here. target is cleared before the fields so that the binding counts
    // as spent even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRlInfoTeacher = null;
    target.mRlInfoBaby = null;
    target.mRlInfoSchool = null;
    target.mRlInfoParents = null;
    target.mTvInfoName = null;
    target.mRlInfoName = null;
    target.mTvInfoBirthday = null;
    target.mRlInfoBirthday = null;
    target.mIvBoy = null;
    target.mTvBoy = null;
    target.mLlBoyLayout = null;
    target.mRlInfoAvatar = null;
    target.mCvInfoAvatar = null;
    target.mRlInfoConsultant = null;
    target.mTvConsultantDengji = null;
    target.mTvBabyIsSet = null;
    target.mTvSchoolIsSet = null;
    target.mTvParentIsSet = null;
    target.mRlInfoGeXingName = null;
    target.mTvInfoGeXingName = null;

    // Listeners are removed through the stored views, not the target's fields, which were nulled
    // just above; this drops each listener's reference to the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    rlInfoTeacherView.setOnClickListener(null);
    rlInfoTeacherView = null;
    rlInfoBabyView.setOnClickListener(null);
    rlInfoBabyView = null;
    rlInfoSchoolView.setOnClickListener(null);
    rlInfoSchoolView = null;
    rlInfoParentsView.setOnClickListener(null);
    rlInfoParentsView = null;
    rlInfoNameView.setOnClickListener(null);
    rlInfoNameView = null;
    rlInfoBirthdayView.setOnClickListener(null);
    rlInfoBirthdayView = null;
    rlBoyLayoutView.setOnClickListener(null);
    rlBoyLayoutView = null;
    rlInfoAvatarView.setOnClickListener(null);
    rlInfoAvatarView = null;
  }
}
