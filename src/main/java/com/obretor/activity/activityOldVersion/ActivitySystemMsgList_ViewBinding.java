/*
 * Wires the views of an ActivitySystemMsgList layout into its fields and routes clicks on the left
 * header image to the activity's onViewClicked. The two-argument constructor does all lookups
 * against a source view. unbind reverses that work by nulling the fields and detaching the
 * listener, and it may run only once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivitySystemMsgList_ViewBinding implements Unbinder {
  private ActivitySystemMsgList target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View viewHeaderLeft;

  public ActivitySystemMsgList_ViewBinding(ActivitySystemMsgList target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySystemMsgList_ViewBinding(final ActivitySystemMsgList target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcMyTest = Utils.findRequiredViewAsType(source, R.id.rc_my_test, "field 'mRcMyTest'", RecyclerView.class);
    target.mMyTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_test_swipe_refresh, "field 'mMyTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoTestData = Utils.findRequiredViewAsType(source, R.id.rl_no_test_data, "field 'mRlNoTestData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySystemMsgList target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMyTest = null;
    target.mMyTestSwipeRefresh = null;
    target.mRlNoTestData = null;

    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
