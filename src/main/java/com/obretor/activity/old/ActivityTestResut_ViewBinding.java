/*
 * Connects ActivityTestResut to its layout. The two-argument constructor looks up each required
 * view by id and stores it in the activity's fields. It also wires header_left and tv_test_again
 * to onViewClicked through debounced listeners. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may succeed only once per binding.
 */
package com.obretor.activity.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityTestResut_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private ActivityTestResut target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View headerLeftView;
  private View testAgainView;

  @UiThread
  public ActivityTestResut_ViewBinding(ActivityTestResut target) {
    // The window's decor view is used as the search root, so setContentView must already have run,
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTestResut_ViewBinding(final ActivityTestResut target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup fail with the quoted
    // description, which names the field.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run, so a fast
    // double tap does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTestDate = Utils.findRequiredViewAsType(source, R.id.test_date, "field 'mTestDate'", TextView.class);
    target.mTestContent = Utils.findRequiredViewAsType(source, R.id.test_content, "field 'mTestContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_test_again, "field 'mTvTestAgain' and method 'onViewClicked'");
    target.mTvTestAgain = Utils.castView(view, R.id.tv_test_again, "field 'mTvTestAgain'", TextView.class);
    testAgainView = view;
    // The same debouncing keeps a double tap on the retake button from starting two copies of the
    // next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvTestImg = Utils.findRequiredViewAsType(source, R.id.iv_test_img, "field 'mIvTestImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTestResut target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTestDate = null;
    target.mTestContent = null;
    target.mTvTestAgain = null;
    target.mIvTestImg = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    testAgainView.setOnClickListener(null);
    testAgainView = null;
  }
}
