/*
 * Connects ActivityTestList's ten annotated fields to views under a root view. Clicks on the back
 * arrow, the search icon and the two tab layouts all go to the single onViewClicked method, which
 * tells them apart by id. The one-argument constructor searches the window's decor view, so
 * setContentView must come first. unbind nulls all fields, detaches the four click listeners, and
 * throws if it is called twice.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityTestList_ViewBinding implements Unbinder {
  private ActivityTestList target;

  /**
   * One held view per clickable id, kept so unbind can remove each listener.
   */
  private View headerRightView;

  private View headerLeftView;

  private View personalLayoutView;

  private View teamLayoutView;

  @UiThread
  public ActivityTestList_ViewBinding(ActivityTestList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTestList_ViewBinding(final ActivityTestList target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Each clickable view is found once, cast to its field type and given a
    // DebouncingOnClickListener that forwards to onViewClicked. A missing view or a wrong type
    // throws, and the message names the field.
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mHeaderRight'", ImageView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views take no clicks, so each is found and typed in one step.
    target.mTvTestPersonal = Utils.findRequiredViewAsType(source, R.id.tv_test_personal, "field 'mTvTestPersonal'", TextView.class);
    target.mTvTestTeam = Utils.findRequiredViewAsType(source, R.id.tv_test_team, "field 'mTvTestTeam'", TextView.class);
    target.mIvTestPersonal = Utils.findRequiredViewAsType(source, R.id.iv_test_personal, "field 'mIvTestPersonal'", ImageView.class);
    target.mIvTestTeam = Utils.findRequiredViewAsType(source, R.id.iv_test_team, "field 'mIvTestTeam'", ImageView.class);
    target.mLayoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'mLayoutFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_test_personal, "field 'mRlTestPersonal' and method 'onViewClicked'");
    target.mRlTestPersonal = Utils.castView(view, R.id.rl_test_personal, "field 'mRlTestPersonal'", RelativeLayout.class);
    personalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The team tab's click goes to onViewClicked like the others; the login check happens there,
    // not here.
    view = Utils.findRequiredView(source, R.id.rl_test_team, "field 'mRlTestTeam' and method 'onViewClicked'");
    target.mRlTestTeam = Utils.castView(view, R.id.rl_test_team, "field 'mRlTestTeam'", RelativeLayout.class);
    teamLayoutView = view;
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
    // The target is taken and nulled first, so a repeated call fails at once with
    // IllegalStateException instead of touching cleared fields.
    ActivityTestList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderRight = null;
    target.mHeaderLeft = null;
    target.mTvTestPersonal = null;
    target.mTvTestTeam = null;
    target.mIvTestPersonal = null;
    target.mIvTestTeam = null;
    target.mLayoutFrame = null;
    target.mRlTestPersonal = null;
    target.mRlTestTeam = null;

    // Listeners are removed from the held views rather than from the fields nulled above, which is
    // why those views are kept separately.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    personalLayoutView.setOnClickListener(null);
    personalLayoutView = null;
    teamLayoutView.setOnClickListener(null);
    teamLayoutView = null;
  }
}
