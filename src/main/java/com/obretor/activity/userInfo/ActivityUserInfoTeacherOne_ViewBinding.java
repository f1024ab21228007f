/*
 * Connects the views of ActivityUserInfoTeacherOne's layout to its fields and sends clicks on the
 * back arrow, the next button and the birthday field to its onViewClicked method. The constructor
 * looks up each view by id under a root view. The Butter Knife Utils helpers fail if an id is
 * absent or the view has the wrong type. unbind undoes all of this: it clears target first, so a
 * second call throws, then nulls each bound field and detaches every click listener.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityUserInfoTeacherOne_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private ActivityUserInfoTeacherOne target;

  /**
   * Clickable views are also held here so unbind can still reach them to remove their listeners
   * after the target's fields are nulled.
   */
  private View headerLeftClickView;

  private View tvInfoTeacherOneClickView;

  private View tvTeacherBirthdayClickView;

  public ActivityUserInfoTeacherOne_ViewBinding(ActivityUserInfoTeacherOne target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoTeacherOne_ViewBinding(final ActivityUserInfoTeacherOne target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftClickView = view;
    // DebouncingOnClickListener passes a click to doClick but suppresses rapid repeats. All three
    // clickable views call the same target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_teacher_one, "field 'mTvInfoTeacherOne' and method 'onViewClicked'");
    target.mTvInfoTeacherOne = Utils.castView(view, R.id.tv_info_teacher_one, "field 'mTvInfoTeacherOne'", TextView.class);
    tvInfoTeacherOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'mEtTeacherName'", EditText.class);
    target.mRdTeacherMan = Utils.findRequiredViewAsType(source, R.id.rd_teacher_man, "field 'mRdTeacherMan'", RadioButton.class);
    target.mRdTeacherWoman = Utils.findRequiredViewAsType(source, R.id.rd_teacher_woman, "field 'mRdTeacherWoman'", RadioButton.class);
    target.mRdGroupTeacherSex = Utils.findRequiredViewAsType(source, R.id.rd_group_teacher_sex, "field 'mRdGroupTeacherSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_birthday, "field 'mTvTeacherBirthday' and method 'onViewClicked'");
    target.mTvTeacherBirthday = Utils.castView(view, R.id.tv_teacher_birthday, "field 'mTvTeacherBirthday'", TextView.class);
    tvTeacherBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserInfoTeacherOne target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTvInfoTeacherOne = null;
    target.mEtTeacherName = null;
    target.mRdTeacherMan = null;
    target.mRdTeacherWoman = null;
    target.mRdGroupTeacherSex = null;
    target.mTvTeacherBirthday = null;

    // Each listener holds the activity through target, so removing them stops the views from
    // keeping the activity reachable.
    headerLeftClickView.setOnClickListener(null);
    headerLeftClickView = null;
    tvInfoTeacherOneClickView.setOnClickListener(null);
    tvInfoTeacherOneClickView = null;
    tvTeacherBirthdayClickView.setOnClickListener(null);
    tvTeacherBirthdayClickView = null;
  }
}
