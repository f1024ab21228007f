/*
 * Binding for CustomOfferARewardDouDialogFragment. The constructor finds et_content and tv_submit
 * in the inflated layout and assigns them to the fragment's fields, throwing if either id is
 * missing or has another type. unbind sets both fields to null. It works only once, because target
 * is cleared first and a second call throws.
 */
package com.obretor.allAlertDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CustomOfferARewardDouDialogFragment_ViewBinding implements Unbinder {
  private CustomOfferARewardDouDialogFragment target;

  @UiThread
  public CustomOfferARewardDouDialogFragment_ViewBinding(CustomOfferARewardDouDialogFragment target,
      View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomOfferARewardDouDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvSubmit = null;
  }
}
