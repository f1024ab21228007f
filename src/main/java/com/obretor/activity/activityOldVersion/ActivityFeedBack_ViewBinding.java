/*
 * Wires ActivityFeedBack's annotated fields and click handler to views in a view tree, and undoes
 * that wiring on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. The two-argument constructor looks up each id, casts the view to the field's type, and
 * routes clicks on the back and submit views to onViewClicked. Those two views are also kept here
 * so unbind can detach their listeners.
 */
package com.obretor.activity.activityOldVersion;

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

  private View viewHeaderLeft;

  private View viewFeedBack;

  public ActivityFeedBack_ViewBinding(ActivityFeedBack target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFeedBack_ViewBinding(final ActivityFeedBack target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error that ButterKnife raises when a required view is
    // absent from the layout.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap on submit does not
    // start two requests back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtFeedBackEmail = Utils.findRequiredViewAsType(source, R.id.et_feed_back_email, "field 'mEtFeedBackEmail'", EditText.class);
    target.mEtFeedBackContent = Utils.findRequiredViewAsType(source, R.id.et_feed_back_content, "field 'mEtFeedBackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'mTvFeedBack' and method 'onViewClicked'");
    target.mTvFeedBack = Utils.castView(view, R.id.tv_feed_back, "field 'mTvFeedBack'", TextView.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFeedBack target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mEtFeedBackEmail = null;
    target.mEtFeedBackContent = null;
    target.mTvFeedBack = null;

    // The listeners are cleared so that these views no longer hold a reference to the activity.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
  }
}
