/*
 * Connects AppointmentSuccessActivity's four view fields to views found by id under a root view
 * and sends clicks on three of them to the activity's onViewClicked. mTvCenter is bound without a
 * listener. The constructor keeps its own references to the clickable views, so unbind can remove
 * their listeners after it nulls the activity's fields. unbind throws if it is called a second
 * time.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class AppointmentSuccessActivity_ViewBinding implements Unbinder {
  private AppointmentSuccessActivity target;

  private View viewIvHeaderLeft;

  private View viewTvLookOrder;

  private View viewTvGoToShouYe;

  /**
   * Searches the activity window's decor view, so ids anywhere in the window content are found.
   */
  public AppointmentSuccessActivity_ViewBinding(AppointmentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentSuccessActivity_ViewBinding(final AppointmentSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    viewIvHeaderLeft = view;
    // The debouncing listener ignores a quick repeat tap while the first tap is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This lookup sits between the clickable views, but each lookup is independent, so their order
    // does not matter.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'mTvLookOrder' and method 'onViewClicked'");
    target.mTvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'mTvLookOrder'", TextView.class);
    viewTvLookOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_shou_ye, "field 'mTvGoToShouYe' and method 'onViewClicked'");
    target.mTvGoToShouYe = Utils.castView(view, R.id.tv_go_to_shou_ye, "field 'mTvGoToShouYe'", TextView.class);
    viewTvGoToShouYe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentSuccessActivity target = this.target;
    // target is cleared right after this check, so the check catches any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvLookOrder = null;
    target.mTvGoToShouYe = null;

    // Listener removal comes last and uses the references saved in the constructor, because the
    // target's fields are already null at this point.
    viewIvHeaderLeft.setOnClickListener(null);
    viewIvHeaderLeft = null;
    viewTvLookOrder.setOnClickListener(null);
    viewTvLookOrder = null;
    viewTvGoToShouYe.setOnClickListener(null);
    viewTvGoToShouYe = null;
  }
}
