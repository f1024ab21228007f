/*
 * Finds the five views PsychologyFmListActivity uses (the three header views, the list and the
 * refresh layout) under a source view and assigns them to its fields. Each lookup is a required
 * one, so a missing id or a view of the wrong class fails at bind time. Unbind nulls the fields
 * and may run once per instance.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class PsychologyFmListActivity_ViewBinding implements Unbinder {
  private PsychologyFmListActivity target;

  public PsychologyFmListActivity_ViewBinding(PsychologyFmListActivity target) {
    // The decor view is the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public PsychologyFmListActivity_ViewBinding(PsychologyFmListActivity target, View source) {
    this.target = target;

    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PsychologyFmListActivity target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is released before its fields are cleared.
    this.target = null;

    target.header_left = null;
    target.header_right = null;
    target.header_center = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
