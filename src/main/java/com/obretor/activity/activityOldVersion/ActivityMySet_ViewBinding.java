/*
 * Wires ActivityMySet's view fields to its layout and sends clicks on nine views to onViewClicked.
 * Each clickable view is looked up, cast to its field type, kept in a view field and given a
 * debouncing listener. Display-only views are simply assigned. unbind clears every field on the
 * target, detaches each listener it attached, and may run only once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityMySet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivityMySet target;

  /**
   * These nine fields each keep one clicked view so that unbind can remove its listener.
   */
  private View view2131296735;
  private View view2131298409;
  private View view2131298428;
  private View view2131298421;
  private View view2131298382;
  private View view2131298386;
  private View view2131298677;
  private View view2131299524;
  private View view2131298414;

  public ActivityMySet_ViewBinding(ActivityMySet target) {
    // Searches from the window's decor view, so the activity must have called setContentView
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMySet_ViewBinding(final ActivityMySet target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // A missing id throws an exception, and the description string names both the field and the
    // click method in the message.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131296735 = view;
    // Every listener forwards to the one onViewClicked, which picks the action by the clicked
    // view's id. The debounce drops rapid repeat clicks, such as a double tap on logout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind, "field 'mRlBind' and method 'onViewClicked'");
    target.mRlBind = Utils.castView(view, R.id.rl_bind, "field 'mRlBind'", RelativeLayout.class);
    view2131298409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "field 'mRlFeedBack' and method 'onViewClicked'");
    target.mRlFeedBack = Utils.castView(view, R.id.rl_feed_back, "field 'mRlFeedBack'", RelativeLayout.class);
    view2131298428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us, "field 'mRlContactUs' and method 'onViewClicked'");
    target.mRlContactUs = Utils.castView(view, R.id.rl_contact_us, "field 'mRlContactUs'", RelativeLayout.class);
    view2131298421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onViewClicked'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    view2131298382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    view2131298386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked has no case for rl_version, so clicks on it reach default and do nothing.
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'mRlVersion' and method 'onViewClicked'");
    target.mRlVersion = Utils.castView(view, R.id.rl_version, "field 'mRlVersion'", RelativeLayout.class);
    view2131298677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout text is bound for clicks here, and initView later shows or hides it depending on
    // the user id.
    view = Utils.findRequiredView(source, R.id.tv_out_login, "field 'mTvOutLogin' and method 'onViewClicked'");
    target.mTvOutLogin = Utils.castView(view, R.id.tv_out_login, "field 'mTvOutLogin'", TextView.class);
    view2131299524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version and phone texts are display-only, so no listener is attached. initView and
    // onResume fill them.
    target.mTvSetVersion = Utils.findRequiredViewAsType(source, R.id.tv_set_version, "field 'mTvSetVersion'", TextView.class);
    target.mTvSetPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone, "field 'mTvSetPhone'", TextView.class);
    // The change-role row is clickable even though initView may hide it; a hidden row gets no
    // clicks.
    view = Utils.findRequiredView(source, R.id.rl_change_role, "field 'rl_change_role' and method 'onViewClicked'");
    target.rl_change_role = Utils.castView(view, R.id.rl_change_role, "field 'rl_change_role'", RelativeLayout.class);
    view2131298414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here, because ActivityMySet.initView sets its own listeners on these
    // two views.
    target.mTvCanNotification = Utils.findRequiredViewAsType(source, R.id.tv_can_notification, "field 'mTvCanNotification'", TextView.class);
    target.mTvBackOpen = Utils.findRequiredViewAsType(source, R.id.tv_back_open, "field 'mTvBackOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMySet target = this.target;
    // The first call clears the target reference, so a second unbind throws instead of touching a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is set back to null, including those without listeners.
    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRlBind = null;
    target.mRlFeedBack = null;
    target.mRlContactUs = null;
    target.mRlAboutUs = null;
    target.mRlAddress = null;
    target.mRlVersion = null;
    target.mTvOutLogin = null;
    target.mTvSetVersion = null;
    target.mTvSetPhone = null;
    target.rl_change_role = null;
    target.mTvCanNotification = null;
    target.mTvBackOpen = null;

    // Each kept view loses its listener, so a late click cannot call onViewClicked on a target
    // whose fields are already null.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131298409.setOnClickListener(null);
    view2131298409 = null;
    view2131298428.setOnClickListener(null);
    view2131298428 = null;
    view2131298421.setOnClickListener(null);
    view2131298421 = null;
    view2131298382.setOnClickListener(null);
    view2131298382 = null;
    view2131298386.setOnClickListener(null);
    view2131298386 = null;
    view2131298677.setOnClickListener(null);
    view2131298677 = null;
    view2131299524.setOnClickListener(null);
    view2131299524 = null;
    view2131298414.setOnClickListener(null);
    view2131298414 = null;
  }
}
