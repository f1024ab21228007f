/*
 * Attaches InputLoginPasswordActivity's views and click handlers. The constructor looks up each
 * required view under a root view and assigns it to the activity's fields. It routes clicks on the
 * back icon, the forget-password text and the login box to onViewClicked. unbind clears those
 * fields and listeners, and it may run only once per binding.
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

public class InputLoginPasswordActivity_ViewBinding implements Unbinder {
  private InputLoginPasswordActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296952;

  private View view2131299217;

  private View view2131296442;

  public InputLoginPasswordActivity_ViewBinding(InputLoginPasswordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputLoginPasswordActivity_ViewBinding(final InputLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView checks the
    // view's type against the field.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    view2131296952 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_img_look_password = Utils.findRequiredViewAsType(source, R.id.iv_img_look_password, "field 'iv_img_look_password'", CheckBox.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view2131299217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_login, "field 'mCheckLogin' and method 'onViewClicked'");
    target.mCheckLogin = Utils.castView(view, R.id.check_login, "field 'mCheckLogin'", CheckBox.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCllPhone = Utils.findRequiredViewAsType(source, R.id.tv_cll_phone, "field 'mTvCllPhone'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.mTvKeFu = Utils.findRequiredViewAsType(source, R.id.tv_ke_fu, "field 'mTvKeFu'", TextView.class);
    target.mLlKeFu = Utils.findRequiredViewAsType(source, R.id.ll_ke_fu, "field 'mLlKeFu'", LinearLayout.class);
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
  }

  @Override
  public void unbind() {
    InputLoginPasswordActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.iv_img_look_password = null;
    target.mTvCenter = null;
    target.mTvForgetPassword = null;
    target.mCheckLogin = null;
    target.mTvCllPhone = null;
    target.et_password = null;
    target.mTvKeFu = null;
    target.mLlKeFu = null;
    target.include_head_layout = null;

    // Detaching the listeners stops the views from calling onViewClicked on the cleared activity.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131299217.setOnClickListener(null);
    view2131299217 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
