/*
 * Finds two header views of the activity by id and stores them in its fields. Only header_left
 * gets a click listener, which passes the view to onViewClicked. unbind clears both fields and
 * removes that listener, and throws if it is called a second time.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Binds the review screen's header views and routes clicks on header_left to onViewClicked.
 */
public class ActivityUserInfoTeacherfour_ViewBinding implements Unbinder {
  private ActivityUserInfoTeacherfour target;

  /**
   * Kept only so unbind can remove the listener after the activity's field is cleared.
   */
  private View headerLeftView;

  public ActivityUserInfoTeacherfour_ViewBinding(ActivityUserInfoTeacherfour target) {
    // The decor view covers the whole window, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoTeacherfour_ViewBinding(final ActivityUserInfoTeacherfour target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener ignores repeat taps until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityUserInfoTeacherfour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
