/*
 * Finds the header title, back button, list and refresh container of an ActivityConsultantList
 * inside a view tree, stores them in the activity's fields, and sends taps on the back button to
 * the activity's onViewClicked. The constructor binds everything in one pass. unbind is meant to
 * run once afterwards: it nulls the fields and detaches the listener, and a second call throws.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityConsultantList_ViewBinding implements Unbinder {
  private ActivityConsultantList target;

  /**
   * The clickable view is kept here as well as in the activity's field, so unbind can still reach
   * it after it has nulled the activity fields.
   */
  private View headerLeftView;

  @UiThread
  public ActivityConsultantList_ViewBinding(ActivityConsultantList target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConsultantList_ViewBinding(final ActivityConsultantList target, View source) {
    this.target = target;

    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid repeat taps are collapsed before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityConsultantList target = this.target;
    // Reading and nulling target first makes a second unbind fail fast instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
