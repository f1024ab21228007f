/*
 * Binds the header, tab labels, tab indicators, fragment frame and tab rows of ActivityTestList to
 * its package-visible fields. Clicks from the two header images and the three tab rows go through
 * one debounced path into onViewClicked, which tells them apart by view id. Each clickable view is
 * also kept in a private field so unbind can detach its listener. unbind nulls every bound field,
 * detaches all five listeners and throws IllegalStateException on a second call.
 */
package com.obretor.activity.activityOldVersion;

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
   * Kept solely for unbind; the same view object is assigned to target.mHeaderRight.
   */
  private View viewHeaderRight;

  private View viewHeaderLeft;

  private View viewRlTestPersonal;

  private View viewRlTestMajor;

  private View viewRlTestTeam;

  public ActivityTestList_ViewBinding(ActivityTestList target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTestList_ViewBinding(final ActivityTestList target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // The description string feeds the exception thrown when the id is missing, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so changing its type in the layout
    // requires changing the field type too.
    target.mHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mHeaderRight'", ImageView.class);
    viewHeaderRight = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener, because the activity only restyles these views.
    target.mTvTestPersonal = Utils.findRequiredViewAsType(source, R.id.tv_test_personal, "field 'mTvTestPersonal'", TextView.class);
    target.mTvTestMajor = Utils.findRequiredViewAsType(source, R.id.tv_test_major, "field 'mTvTestMajor'", TextView.class);
    target.mTvTestTeam = Utils.findRequiredViewAsType(source, R.id.tv_test_team, "field 'mTvTestTeam'", TextView.class);
    target.mIvTestPersonal = Utils.findRequiredViewAsType(source, R.id.iv_test_personal, "field 'mIvTestPersonal'", ImageView.class);
    target.mIvTestMajor = Utils.findRequiredViewAsType(source, R.id.iv_test_major, "field 'mIvTestMajor'", ImageView.class);
    target.mIvTestTeam = Utils.findRequiredViewAsType(source, R.id.iv_test_team, "field 'mIvTestTeam'", ImageView.class);
    target.mLayoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'mLayoutFrame'", FrameLayout.class);
    // The three tab rows share one handler; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_test_personal, "field 'mRlTestPersonal' and method 'onViewClicked'");
    target.mRlTestPersonal = Utils.castView(view, R.id.rl_test_personal, "field 'mRlTestPersonal'", RelativeLayout.class);
    viewRlTestPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_major, "field 'mRlTestMajor' and method 'onViewClicked'");
    target.mRlTestMajor = Utils.castView(view, R.id.rl_test_major, "field 'mRlTestMajor'", RelativeLayout.class);
    viewRlTestMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_team, "field 'mRlTestTeam' and method 'onViewClicked'");
    target.mRlTestTeam = Utils.castView(view, R.id.rl_test_team, "field 'mRlTestTeam'", RelativeLayout.class);
    viewRlTestTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTestList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderRight = null;
    target.mHeaderLeft = null;
    target.mTvTestPersonal = null;
    target.mTvTestMajor = null;
    target.mTvTestTeam = null;
    target.mIvTestPersonal = null;
    target.mIvTestMajor = null;
    target.mIvTestTeam = null;
    target.mLayoutFrame = null;
    target.mRlTestPersonal = null;
    target.mRlTestMajor = null;
    target.mRlTestTeam = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewRlTestPersonal.setOnClickListener(null);
    viewRlTestPersonal = null;
    viewRlTestMajor.setOnClickListener(null);
    viewRlTestMajor = null;
    viewRlTestTeam.setOnClickListener(null);
    viewRlTestTeam = null;
  }
}
