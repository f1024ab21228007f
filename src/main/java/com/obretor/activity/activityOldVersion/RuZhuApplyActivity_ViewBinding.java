/*
 * Connects RuZhuApplyActivity's view fields to the views in its layout and forwards two views'
 * clicks to onViewClicked. The constructor looks up each view by id in the source view and assigns
 * it to the matching field. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind clears every field and listener and may be called only once per binding.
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

public class RuZhuApplyActivity_ViewBinding implements Unbinder {
  private RuZhuApplyActivity target;

  private View headerLeftView;

  private View selectorAddressView;

  public RuZhuApplyActivity_ViewBinding(RuZhuApplyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public RuZhuApplyActivity_ViewBinding(final RuZhuApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field, when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout_selector_address, "field 'mLlLayoutSelectorAddress' and method 'onViewClicked'");
    target.mLlLayoutSelectorAddress = Utils.castView(view, R.id.ll_layout_selector_address, "field 'mLlLayoutSelectorAddress'", LinearLayout.class);
    selectorAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mCbFemale = Utils.findRequiredViewAsType(source, R.id.cb_female, "field 'mCbFemale'", CheckBox.class);
    target.mCbMale = Utils.findRequiredViewAsType(source, R.id.cb_male, "field 'mCbMale'", CheckBox.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtWeChat = Utils.findRequiredViewAsType(source, R.id.et_we_chat, "field 'mEtWeChat'", EditText.class);
    target.mCbSubmit = Utils.findRequiredViewAsType(source, R.id.cb_submit, "field 'mCbSubmit'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RuZhuApplyActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mLlLayoutSelectorAddress = null;
    target.mTvAddress = null;
    target.mEtName = null;
    target.mCbFemale = null;
    target.mCbMale = null;
    target.mEtPhone = null;
    target.mEtWeChat = null;
    target.mCbSubmit = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    selectorAddressView.setOnClickListener(null);
    selectorAddressView = null;
  }
}
