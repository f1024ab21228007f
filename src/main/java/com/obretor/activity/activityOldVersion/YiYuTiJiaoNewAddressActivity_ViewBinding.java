/*
 * Binds the address-entry activity's views into its fields and sends clicks on the header-left
 * image and the address-selector layout to target.onViewClicked. The two-argument constructor does
 * every lookup against a root view, and the one-argument form passes the activity window's decor
 * view as that root. The two clickable views are kept in fields so that unbind() can detach their
 * listeners after it nulls the target's view fields. unbind() may run only once.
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

public class YiYuTiJiaoNewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held until unbind(); a null value here marks the bindings as
   * already cleared.
   */
  private YiYuTiJiaoNewAddressActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view.
   */
  private View headerLeftView;
  private View layoutSelectorAddressView;

  public YiYuTiJiaoNewAddressActivity_ViewBinding(YiYuTiJiaoNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiYuTiJiaoNewAddressActivity_ViewBinding(final YiYuTiJiaoNewAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and this description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // Shares the onViewClicked handler with the header image, so that method must tell the two
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_layout_selector_address, "field 'mLlLayoutSelectorAddress' and method 'onViewClicked'");
    target.mLlLayoutSelectorAddress = Utils.castView(view, R.id.ll_layout_selector_address, "field 'mLlLayoutSelectorAddress'", LinearLayout.class);
    layoutSelectorAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mCbSubmit = Utils.findRequiredViewAsType(source, R.id.cb_submit, "field 'mCbSubmit'", CheckBox.class);
    target.mEtAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'mEtAddressName'", EditText.class);
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
  }

  @Override
  public void unbind() {
    YiYuTiJiaoNewAddressActivity target = this.target;
    // A second unbind() fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mLlLayoutSelectorAddress = null;
    target.mTvAddress = null;
    target.mEtPhone = null;
    target.mCbSubmit = null;
    target.mEtAddressName = null;
    target.mEtAddressDetail = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    layoutSelectorAddressView.setOnClickListener(null);
    layoutSelectorAddressView = null;
  }
}
