/*
 * Connects ActivityTeamTestResult's title and go-back fields to views under the given root. Clicks
 * on the button reach onViewClicked through a debouncing listener. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind nulls both
 * fields, removes the listener, and throws IllegalStateException if it is called a second time.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityTeamTestResult_ViewBinding implements Unbinder {
  private ActivityTeamTestResult target;

  /**
   * Held apart from the field so unbind can detach the listener even after mGoBackTeam is cleared.
   */
  private View goBackTeamView;

  @UiThread
  public ActivityTeamTestResult_ViewBinding(ActivityTeamTestResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTeamTestResult_ViewBinding(final ActivityTeamTestResult target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // This id serves both a field and a method, so the error text names both; a missing view
    // throws.
    view = Utils.findRequiredView(source, R.id.go_back_team, "field 'mGoBackTeam' and method 'onViewClicked'");
    target.mGoBackTeam = Utils.castView(view, R.id.go_back_team, "field 'mGoBackTeam'", TextView.class);
    goBackTeamView = view;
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
    ActivityTeamTestResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mGoBackTeam = null;

    goBackTeamView.setOnClickListener(null);
    goBackTeamView = null;
  }
}
