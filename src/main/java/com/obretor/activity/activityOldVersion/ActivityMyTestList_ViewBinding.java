/*
 * Connects ActivityMyTestList's view fields to views found under a root view and sends header_left
 * clicks to onViewClicked. unbind reverses this and may run only once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ActivityMyTestList_ViewBinding implements Unbinder {
  private ActivityMyTestList target;

  /**
   * Holds the header_left view so unbind can remove its click listener.
   */
  private View view2131296735;

  @UiThread
  public ActivityMyTestList_ViewBinding(ActivityMyTestList target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyTestList_ViewBinding(final ActivityMyTestList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131296735 = view;
    // DebouncingOnClickListener ignores clicks that come quickly after one it has just handled.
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
  @CallSuper
  public void unbind() {
    ActivityMyTestList target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMyTest = null;
    target.mMyTestSwipeRefresh = null;
    target.mRlNoTestData = null;

    // Clearing the listener drops the view's reference back to the activity.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
