/*
 * Wires ActivityUserInfoRoleModifyBaby to its layout. The constructor finds the header views, the
 * age input, the sex icon and label, the grade label and the two pick rows by id, and stores each
 * into the activity's fields. It attaches a listener to the two header views and the two rows, and
 * every listener forwards to the activity's onViewClicked. Those four clickable views are also
 * kept in this object, so unbind, which may run only once, can detach their listeners after
 * nulling the activity's fields.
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

public class ActivityUserInfoRoleModifyBaby_ViewBinding implements Unbinder {
  private ActivityUserInfoRoleModifyBaby target;

  private View headerLeftView;

  private View headerRightView;

  private View sexLayoutView;

  private View gradeLayoutView;

  public ActivityUserInfoRoleModifyBaby_ViewBinding(ActivityUserInfoRoleModifyBaby target) {
    // The decor view is the root for every lookup, so the activity's content must already be set;
    // if any id is missing, the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoRoleModifyBaby_ViewBinding(final ActivityUserInfoRoleModifyBaby target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Views that are both fields and click sources are found as plain views first and then cast.
    // The plain reference is what holds the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // ButterKnife's debouncing listener filters out repeated rapid clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.header_right, "field 'mHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBabyAge = Utils.findRequiredViewAsType(source, R.id.et_baby_age, "field 'mEtBabyAge'", EditText.class);
    target.mIvBabySex = Utils.findRequiredViewAsType(source, R.id.iv_baby_sex, "field 'mIvBabySex'", ImageView.class);
    target.mTvBabySex = Utils.findRequiredViewAsType(source, R.id.tv_baby_sex, "field 'mTvBabySex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_baby_sex, "field 'mRlBabySex' and method 'onViewClicked'");
    target.mRlBabySex = Utils.castView(view, R.id.rl_baby_sex, "field 'mRlBabySex'", RelativeLayout.class);
    sexLayoutView = view;
    // The sex and grade rows get their own listeners, and the activity's switch on view id tells
    // them apart from the header buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBabyGrade = Utils.findRequiredViewAsType(source, R.id.tv_baby_grade, "field 'mTvBabyGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_baby_grade, "field 'mRlBabyGrade' and method 'onViewClicked'");
    target.mRlBabyGrade = Utils.castView(view, R.id.rl_baby_grade, "field 'mRlBabyGrade'", RelativeLayout.class);
    gradeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserInfoRoleModifyBaby target = this.target;
    // Because target is cleared first, a repeated unbind throws here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mEtBabyAge = null;
    target.mIvBabySex = null;
    target.mTvBabySex = null;
    target.mRlBabySex = null;
    target.mTvBabyGrade = null;
    target.mRlBabyGrade = null;

    // Removing each listener drops the anonymous listener's reference back to the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    gradeLayoutView.setOnClickListener(null);
    gradeLayoutView = null;
  }
}
