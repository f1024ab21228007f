/*
 * Binds the views of an AppointmentPayActivity layout into its fields and connects three of them
 * to its onViewClicked handler, then undoes all of that in unbind. The constructor looks up each
 * view by resource id under a root view and fails if a required view is missing or has the wrong
 * type. It keeps its own references to the three clickable views so their listeners can be cleared
 * later. unbind may run once; afterwards the target's fields are null.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.utils.TimeTextView;
import com.obretor.widgets.CircleImageView;

public class AppointmentPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, so the check in unbind rejects a second call.
   */
  private AppointmentPayActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the two fields below serve
   * the same purpose for their views.
   */
  private View viewIvHeaderLeft;

  private View viewTvCallPhone;

  private View viewTvConfirmPay;

  /**
   * Uses the activity window's decor view as the root, so each id is searched across the whole
   * window content.
   */
  public AppointmentPayActivity_ViewBinding(AppointmentPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentPayActivity_ViewBinding(final AppointmentPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string is what its error
    // message names.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    viewIvHeaderLeft = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one is handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share this one handler, which tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onViewClicked'");
    target.mTvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    viewTvCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'mTvConfirmPay' and method 'onViewClicked'");
    target.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'mTvConfirmPay'", TextView.class);
    viewTvConfirmPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views get no listener; findRequiredViewAsType finds and casts the view in one
    // step.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TimeTextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mCbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_we_chat, "field 'mCbWeChat'", CheckBox.class);
    target.mLlWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'mLlWeChat'", LinearLayout.class);
    target.mCbAli = Utils.findRequiredViewAsType(source, R.id.cb_ali, "field 'mCbAli'", CheckBox.class);
    target.mLlAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentPayActivity target = this.target;
    // A second call fails here instead of working on a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCallPhone = null;
    target.mTvConfirmPay = null;
    target.mTvTime = null;
    target.mClvImg = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvPrice = null;
    target.mTvType = null;
    target.mCbWeChat = null;
    target.mLlWeChat = null;
    target.mCbAli = null;
    target.mLlAli = null;

    // Removing each listener drops the view's reference back to the activity; the saved view
    // references are used because the target's fields are already null.
    viewIvHeaderLeft.setOnClickListener(null);
    viewIvHeaderLeft = null;
    viewTvCallPhone.setOnClickListener(null);
    viewTvCallPhone = null;
    viewTvConfirmPay.setOnClickListener(null);
    viewTvConfirmPay = null;
  }
}
