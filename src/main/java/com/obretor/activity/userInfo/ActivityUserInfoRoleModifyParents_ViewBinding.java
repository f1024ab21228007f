/*
 * Binds the parents-modify activity's views to its fields and forwards taps on three of them to
 * the activity's onViewClicked. The constructor looks up each view under a root view, assigns it
 * to the activity, and keeps the three clickable views in its own fields. unbind reverses this: it
 * clears the activity's view fields, removes the three listeners and drops the kept views. unbind
 * works once only.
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

public class ActivityUserInfoRoleModifyParents_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings are cleared, so a
   * second unbind throws.
   */
  private ActivityUserInfoRoleModifyParents target;

  /**
   * The three View fields exist only so that unbind can detach the click listener set on each
   * view.
   */
  private View view2131296735;

  private View view2131296736;

  private View view2131298640;

  public ActivityUserInfoRoleModifyParents_ViewBinding(
      ActivityUserInfoRoleModifyParents target) {
    // Searches from the window's decor view, so this only succeeds after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoRoleModifyParents_ViewBinding(
      final ActivityUserInfoRoleModifyParents target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Finding and casting are done in two steps so the untyped view can be kept for listener
    // removal. A missing view or a wrong type throws, and the message names the field.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131296735 = view;
    // Uses ButterKnife's debouncing listener, which drops a repeat tap that arrives before the
    // previous one has been handled. All three listeners call the same onViewClicked, and the
    // tapped view tells them apart.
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
    // These two views are bound without a click listener.
    target.mEtParentsPhone = Utils.findRequiredViewAsType(source, R.id.et_parents_phone, "field 'mEtParentsPhone'", EditText.class);
    target.mTvParent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'mTvParent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_parent_layout, "field 'mRlParentLayout' and method 'onViewClicked'");
    target.mRlParentLayout = Utils.castView(view, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    view2131298640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserInfoRoleModifyParents target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so the activity no longer points at the views once
    // unbinding is done.
    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mEtParentsPhone = null;
    target.mTvParent = null;
    target.mRlParentLayout = null;

    // Removing each listener cuts the link from the view back to the activity through the
    // anonymous listener.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131298640.setOnClickListener(null);
    view2131298640 = null;
  }
}
