/*
 * Binds the code-entry screen's views from a root view into the activity's fields and sends
 * back-arrow taps to the activity's no-argument onViewClicked. unbind clears those fields and
 * removes that one listener, and it may run only once per instance.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  /**
   * Keeps the back-arrow view so unbind can detach its listener after the target's fields are
   * nulled.
   */
  private View view2131296952;

  /**
   * Binds against the decor view, so setContentView must already have run or the required lookups
   * throw.
   */
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target's handler takes no argument and
        // simply finishes the screen.
        target.onViewClicked();
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRemindCodeError = Utils.findRequiredViewAsType(source, R.id.tv_remind_code_error, "field 'mTvRemindCodeError'", TextView.class);
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_phone, "field 'mTvSendPhone'", TextView.class);
    target.mTvCllPhone = Utils.findRequiredViewAsType(source, R.id.tv_cll_phone, "field 'mTvCllPhone'", TextView.class);
    target.mTvKeFu = Utils.findRequiredViewAsType(source, R.id.tv_ke_fu, "field 'mTvKeFu'", TextView.class);
    // The customer-service row is bound without a listener here; the activity attaches its own
    // listener in initView.
    target.mLlKeFu = Utils.findRequiredViewAsType(source, R.id.ll_ke_fu, "field 'mLlKeFu'", LinearLayout.class);
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mCheckNext = Utils.findRequiredViewAsType(source, R.id.check_next, "field 'mCheckNext'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.et_code = null;
    target.mTvTime = null;
    target.mTvRemindCodeError = null;
    target.mTvSendPhone = null;
    target.mTvCllPhone = null;
    target.mTvKeFu = null;
    target.mLlKeFu = null;
    target.include_head_layout = null;
    target.mCheckNext = null;

    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}
