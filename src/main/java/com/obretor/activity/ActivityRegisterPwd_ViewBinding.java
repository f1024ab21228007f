/*
 * Connects ActivityRegisterPwd to its layout. The constructor looks up each view by id under the
 * given root, stores it in the matching activity field, and gives the back icon, the get-code
 * button and the submit button a debounced listener that forwards to onViewClicked. Those three
 * views are also kept here so unbind can remove the listeners and clear the activity's fields.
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

public class ActivityRegisterPwd_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private ActivityRegisterPwd target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View headerLeftView;

  private View tvRegisterPwdGetCodeView;

  private View tvRegisterPwdView;

  @UiThread
  public ActivityRegisterPwd_ViewBinding(ActivityRegisterPwd target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegisterPwd_ViewBinding(final ActivityRegisterPwd target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted description names the
    // field in that error.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Lookup and cast happen in separate steps because the same view is both assigned to a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener from ButterKnife ignores a click that comes right after another
    // bound click. This happens before onViewClicked runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRegisterPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_phone, "field 'mEtRegisterPwdPhone'", EditText.class);
    target.mEtRegisterPwdCode = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_code, "field 'mEtRegisterPwdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_pwd_get_code, "field 'mTvRegisterPwdGetCode' and method 'onViewClicked'");
    target.mTvRegisterPwdGetCode = Utils.castView(view, R.id.tv_register_pwd_get_code, "field 'mTvRegisterPwdGetCode'", TextView.class);
    tvRegisterPwdGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRegisterPwdPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_pwd, "field 'mEtRegisterPwdPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_pwd, "field 'mTvRegisterPwd' and method 'onViewClicked'");
    target.mTvRegisterPwd = Utils.castView(view, R.id.tv_register_pwd, "field 'mTvRegisterPwd'", TextView.class);
    tvRegisterPwdView = view;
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
    ActivityRegisterPwd target = this.target;
    // A second unbind call fails here instead of running the clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer references its views after unbind.
    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mEtRegisterPwdPhone = null;
    target.mEtRegisterPwdCode = null;
    target.mTvRegisterPwdGetCode = null;
    target.mEtRegisterPwdPwd = null;
    target.mTvRegisterPwd = null;

    // Removing the listeners drops the views' references to the activity held by the forwarding
    // closures.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    tvRegisterPwdGetCodeView.setOnClickListener(null);
    tvRegisterPwdGetCodeView = null;
    tvRegisterPwdView.setOnClickListener(null);
    tvRegisterPwdView = null;
  }
}
