/*
 * Connects ActivityRoleSelect to its layout. The constructor looks up the title, the three radio
 * buttons, the radio group and the confirm button, stores them in the activity's fields, and
 * attaches debounced click forwarding to onViewClicked for the confirm button and the header's
 * back view. unbind clears those fields and detaches both listeners.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityRoleSelect_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call checks this and throws.
   */
  private ActivityRoleSelect target;

  private View tvRoleOkView;

  private View headerLeftView;

  @UiThread
  public ActivityRoleSelect_ViewBinding(ActivityRoleSelect target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRoleSelect_ViewBinding(final ActivityRoleSelect target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    target.mRdRoleStudent = Utils.findRequiredViewAsType(source, R.id.rd_role_student, "field 'mRdRoleStudent'", RadioButton.class);
    target.mRdRoleParent = Utils.findRequiredViewAsType(source, R.id.rd_role_parent, "field 'mRdRoleParent'", RadioButton.class);
    target.mRdRoleTeacher = Utils.findRequiredViewAsType(source, R.id.rd_role_teacher, "field 'mRdRoleTeacher'", RadioButton.class);
    target.mRdGroupTiwen = Utils.findRequiredViewAsType(source, R.id.rd_group_tiwen, "field 'mRdGroupTiwen'", RadioGroup.class);
    // The confirm button is both stored in a field and given a listener, so it is looked up first
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.tv_role_ok, "field 'mTvRoleOk' and method 'onViewClicked'");
    target.mTvRoleOk = Utils.castView(view, R.id.tv_role_ok, "field 'mTvRoleOk'", TextView.class);
    tvRoleOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // header_left has no field in ActivityRoleSelect and is bound only for its click, which is why
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.header_left, "method 'onViewClicked'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRoleSelect target = this.target;
    // A second unbind call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mRdRoleStudent = null;
    target.mRdRoleParent = null;
    target.mRdRoleTeacher = null;
    target.mRdGroupTiwen = null;
    target.mTvRoleOk = null;

    // Detaching both listeners removes the views' references to the activity through the
    // forwarding closures.
    tvRoleOkView.setOnClickListener(null);
    tvRoleOkView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
