/*
 * Wires ActivityFeedBack's five view fields to its layout and sends clicks on header_left and
 * tv_feed_back through debounced listeners to onViewClicked. Those two views are kept here so
 * unbind can remove their listeners. unbind also nulls the five fields and throws on a second
 * call.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityFeedBack_ViewBinding implements Unbinder {
  private ActivityFeedBack target;

  /**
   * Holds header_left; view2131755517 below holds tv_feed_back, and both are used only for
   * listener removal.
   */
  private View view2131755226;

  private View view2131755517;

  @UiThread
  public ActivityFeedBack_ViewBinding(ActivityFeedBack target) {
    // Looks up views under the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeedBack_ViewBinding(final ActivityFeedBack target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131755226 = view;
    // Debounced, so repeated taps before the main thread re-enables clicks trigger one
    // onViewClicked and one feedback request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields get no listener; their text is read only when the submit view is
    // clicked.
    target.mEtFeedBackEmail = Utils.findRequiredViewAsType(source, R.id.et_feed_back_email, "field 'mEtFeedBackEmail'", EditText.class);
    target.mEtFeedBackContent = Utils.findRequiredViewAsType(source, R.id.et_feed_back_content, "field 'mEtFeedBackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'mTvFeedBack' and method 'onViewClicked'");
    target.mTvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'mTvFeedBack'", TextView.class);
    view2131755517 = view;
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
    ActivityFeedBack target = this.target;
    // Fails on a repeat call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mEtFeedBackEmail = null;
    target.mEtFeedBackContent = null;
    target.mTvFeedBack = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755517.setOnClickListener(null);
    view2131755517 = null;
  }
}
