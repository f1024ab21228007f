/*
 * Connects ActivityParentsSchoolList's annotated view fields to the views in its content layout
 * and routes taps on the back icon to onViewClicked. The constructor looks up each required view
 * by id, casts it and stores it in the target. unbind undoes all of this once and only once.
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

public class ActivityParentsSchoolList_ViewBinding implements Unbinder {
  private ActivityParentsSchoolList target;

  private View headerLeftView;

  @UiThread
  public ActivityParentsSchoolList_ViewBinding(ActivityParentsSchoolList target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityParentsSchoolList_ViewBinding(final ActivityParentsSchoolList target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // The header view is kept in a local variable because it needs both a field assignment and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so finish is
    // not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcParentsSchool = Utils.findRequiredViewAsType(source, R.id.rc_parents_school, "field 'mRcParentsSchool'", RecyclerView.class);
    target.mParentsSchoolSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.parents_school_swipe_refresh, "field 'mParentsSchoolSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoZixunData = Utils.findRequiredViewAsType(source, R.id.rl_no_zixun_data, "field 'mRlNoZixunData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityParentsSchoolList target = this.target;
    // A second unbind call fails fast instead of clearing fields on an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcParentsSchool = null;
    target.mParentsSchoolSwipeRefresh = null;
    target.mRlNoZixunData = null;

    // Removes the listener so the view no longer holds the anonymous class that references the
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
