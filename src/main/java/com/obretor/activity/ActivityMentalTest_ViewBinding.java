/*
 * Connects ActivityMentalTest's annotated view fields to the views in its layout and sends clicks
 * on the header back button to onViewClicked. The constructor looks up each view by id and fails
 * with the quoted field name if one is missing or has the wrong type. unbind clears those fields
 * and the click listener, and it may run only once.
 */
package com.obretor.activity;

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

public class ActivityMentalTest_ViewBinding implements Unbinder {
  private ActivityMentalTest target;

  private View headerLeftView;

  @UiThread
  public ActivityMentalTest_ViewBinding(ActivityMentalTest target) {
    // Searches the activity window's decor view, so every id must be somewhere in the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMentalTest_ViewBinding(final ActivityMentalTest target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    // Kept so unbind can detach the click listener from this view.
    headerLeftView = view;
    // ButterKnife's debouncing listener forwards the click to the activity's onViewClicked
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoTestData = Utils.findRequiredViewAsType(source, R.id.rl_no_test_data, "field 'mRlNoTestData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMentalTest target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mRlNoTestData = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
