/*
 * Binds the views of a TestFragment's layout to the fragment's fields and sends clicks on the
 * header's right icon and on the three row layouts to the fragment's single onViewClicked method.
 * The constructor finds each required view by id inside the given root, casts it to the field's
 * type and assigns it. The four clickable views are also kept in this class's own fields so that
 * unbind can remove their listeners. unbind clears the target reference, nulls every bound field
 * and detaches the listeners, and a second call throws.
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class TestFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  private TestFragment target;

  /**
   * These references let unbind remove the click listeners even after the matching fragment fields
   * have been set to null.
   */
  private View ivHeaderRightView;
  private View rlTestPersonalView;
  private View rlTestMajorView;
  private View rlTestTeamView;

  public TestFragment_ViewBinding(final TestFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // The view is looked up once and then cast, because the same View object is both assigned to
    // the field and given the listener; a missing id fails here with a message naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so the fragment has to
        // tell the sources apart from that view.
        target.onViewClicked(p0);
      }
    });
    target.mHeaderLeft = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    target.mTvTestPersonal = Utils.findRequiredViewAsType(source, R.id.tv_test_personal, "field 'mTvTestPersonal'", TextView.class);
    target.mTvTestMajor = Utils.findRequiredViewAsType(source, R.id.tv_test_major, "field 'mTvTestMajor'", TextView.class);
    target.mTvTestTeam = Utils.findRequiredViewAsType(source, R.id.tv_test_team, "field 'mTvTestTeam'", TextView.class);
    target.mIvTestPersonal = Utils.findRequiredViewAsType(source, R.id.iv_test_personal, "field 'mIvTestPersonal'", ImageView.class);
    target.mIvTestMajor = Utils.findRequiredViewAsType(source, R.id.iv_test_major, "field 'mIvTestMajor'", ImageView.class);
    target.mIvTestTeam = Utils.findRequiredViewAsType(source, R.id.iv_test_team, "field 'mIvTestTeam'", ImageView.class);
    target.mLayoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'mLayoutFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_test_personal, "field 'mRlTestPersonal' and method 'onViewClicked'");
    target.mRlTestPersonal = Utils.castView(view, R.id.rl_test_personal, "field 'mRlTestPersonal'", RelativeLayout.class);
    rlTestPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_major, "field 'mRlTestMajor' and method 'onViewClicked'");
    target.mRlTestMajor = Utils.castView(view, R.id.rl_test_major, "field 'mRlTestMajor'", RelativeLayout.class);
    rlTestMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_team, "field 'mRlTestTeam' and method 'onViewClicked'");
    target.mRlTestTeam = Utils.castView(view, R.id.rl_test_team, "field 'mRlTestTeam'", RelativeLayout.class);
    rlTestTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the binding no longer holds the
    // fragment once unbind returns.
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

    // The listeners are removed through the saved views because the fragment's fields were nulled
    // just above.
    ivHeaderRightView.setOnClickListener(null);
    ivHeaderRightView = null;
    rlTestPersonalView.setOnClickListener(null);
    rlTestPersonalView = null;
    rlTestMajorView.setOnClickListener(null);
    rlTestMajorView = null;
    rlTestTeamView.setOnClickListener(null);
    rlTestTeamView = null;
  }
}
