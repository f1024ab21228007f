/*
 * Binds the header title and the go-back text of ActivityTeamTestResult to its fields and forwards
 * debounced clicks on the go-back view to onViewClicked. unbind undoes both and throws if called
 * twice.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityTeamTestResult_ViewBinding implements Unbinder {
  private ActivityTeamTestResult target;

  /**
   * Held so unbind can remove the listener from the exact view it was attached to.
   */
  private View viewGoBackTeam;

  public ActivityTeamTestResult_ViewBinding(ActivityTeamTestResult target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTeamTestResult_ViewBinding(final ActivityTeamTestResult target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.go_back_team, "field 'mGoBackTeam' and method 'onViewClicked'");
    target.mGoBackTeam = Utils.castView(view, R.id.go_back_team, "field 'mGoBackTeam'", TextView.class);
    viewGoBackTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTeamTestResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mGoBackTeam = null;

    viewGoBackTeam.setOnClickListener(null);
    viewGoBackTeam = null;
  }
}
