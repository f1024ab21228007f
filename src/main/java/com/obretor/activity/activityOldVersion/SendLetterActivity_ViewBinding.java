/*
 * Binds SendLetterActivity's seven view fields from a root view and nulls them on unbind,
 * following the recipient screen's binding. Each lookup fails if its id is absent.
 * ic_match_consultant is taken as a plain View, and the rest are cast to their declared types.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class SendLetterActivity_ViewBinding implements Unbinder {
  private SendLetterActivity target;

  public SendLetterActivity_ViewBinding(SendLetterActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendLetterActivity_ViewBinding(SendLetterActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.ic_match_consultant = Utils.findRequiredView(source, R.id.ic_match_consultant, "field 'ic_match_consultant'");
    target.ll_layout_mi_letter = Utils.findRequiredViewAsType(source, R.id.ll_layout_mi_letter, "field 'll_layout_mi_letter'", LinearLayout.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mCbSiMi = Utils.findRequiredViewAsType(source, R.id.cb_si_mi, "field 'mCbSiMi'", CheckBox.class);
    target.mCbNiMin = Utils.findRequiredViewAsType(source, R.id.cb_ni_min, "field 'mCbNiMin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SendLetterActivity target = this.target;
    // Clearing twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.ic_match_consultant = null;
    target.ll_layout_mi_letter = null;
    target.mTvConfirm = null;
    target.mCbSiMi = null;
    target.mCbNiMin = null;
  }
}
