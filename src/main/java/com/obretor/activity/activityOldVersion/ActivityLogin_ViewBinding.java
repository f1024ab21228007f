/*
 * Connects an ActivityLogin to the views in its layout through the ButterKnife library, filling
 * the activity's view fields and sending clicks from eight of those views to the activity's single
 * onViewClicked handler. The constructor finds each view by id under a root view and keeps the
 * clickable ones in its own fields. unbind later clears the activity's fields and removes those
 * listeners. Bind once, then unbind once; a second unbind throws.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Holds the target plus each view that got a click listener, because unbind must still reach those
 * views after the target's own fields have been set to null.
 */
public class ActivityLogin_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActivityLogin target;

  /**
   * The eight View fields below each mirror a clickable view and exist only so their listeners can
   * be removed later.
   */
  private View headerLeftView;
  private View qqLoginView;
  private View weChatLoginView;
  private View sinaLoginView;
  private View registerAgreementView;
  private View llRegisterAgreementView;
  private View keFuView;
  private View privacyPolicyView;

  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing from source or the
   * view is of the wrong class, so a layout change surfaces here at bind time rather than as a
   * null later.
   */
  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched once as a plain View, cast into the target field, stored
    // locally, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Debouncing drops a second click that arrives before the first has finished dispatching, so a
    // double tap does not call onViewClicked twice; the handler must use v's id to tell the eight
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and cast; nothing here needs to remember
    // them.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.check_next = Utils.findRequiredViewAsType(source, R.id.check_next, "field 'check_next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_qq_login, "field 'mIbQqLogin' and method 'onViewClicked'");
    target.mIbQqLogin = Utils.castView(view, R.id.ib_qq_login, "field 'mIbQqLogin'", ImageButton.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_we_chat_login, "field 'mIbWeChatLogin' and method 'onViewClicked'");
    target.mIbWeChatLogin = Utils.castView(view, R.id.ib_we_chat_login, "field 'mIbWeChatLogin'", ImageButton.class);
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sina_login, "field 'mIbSinaLogin' and method 'onViewClicked'");
    target.mIbSinaLogin = Utils.castView(view, R.id.ib_sina_login, "field 'mIbSinaLogin'", ImageButton.class);
    sinaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'mTvRegisterAgreement' and method 'onViewClicked'");
    target.mTvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'mTvRegisterAgreement'", TextView.class);
    registerAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCllPhone = Utils.findRequiredViewAsType(source, R.id.tv_cll_phone, "field 'mTvCllPhone'", TextView.class);
    target.mTvXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xie_yi, "field 'mTvXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_register_agreement, "field 'mLlRegisterAgreement' and method 'onViewClicked'");
    target.mLlRegisterAgreement = Utils.castView(view, R.id.ll_register_agreement, "field 'mLlRegisterAgreement'", LinearLayout.class);
    llRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvKeFu = Utils.findRequiredViewAsType(source, R.id.tv_ke_fu, "field 'mTvKeFu'", TextView.class);
    // No type is given, so this field receives a plain View and any subclass is accepted.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    view = Utils.findRequiredView(source, R.id.ll_ke_fu, "field 'mLlKeFu' and method 'onViewClicked'");
    target.mLlKeFu = Utils.castView(view, R.id.ll_ke_fu, "field 'mLlKeFu'", LinearLayout.class);
    keFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlLayoutCat = Utils.findRequiredViewAsType(source, R.id.ll_layout_cat, "field 'mLlLayoutCat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy' and method 'onViewClicked'");
    target.mTvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both check boxes are bound but not listened to; their state is read by the activity itself.
    target.mCbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'mCbXy'", CheckBox.class);
    target.mCbYs = Utils.findRequiredViewAsType(source, R.id.cb_ys, "field 'mCbYs'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    // Reading and clearing target first makes a second call fail immediately instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references once its layout is
    // gone.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mEtPhone = null;
    target.check_next = null;
    target.mIbQqLogin = null;
    target.mIbWeChatLogin = null;
    target.mIbSinaLogin = null;
    target.mTvRegisterAgreement = null;
    target.mTvCllPhone = null;
    target.mTvXieYi = null;
    target.mLlRegisterAgreement = null;
    target.mTvKeFu = null;
    target.include_head_layout = null;
    target.mLlKeFu = null;
    target.mLlLayoutCat = null;
    target.mTvPrivacyPolicy = null;
    target.mCbXy = null;
    target.mCbYs = null;

    // Listeners are removed through the stored views because the matching target fields were
    // cleared just above; skipping this would leave each view holding a listener that captures the
    // activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
    sinaLoginView.setOnClickListener(null);
    sinaLoginView = null;
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
    llRegisterAgreementView.setOnClickListener(null);
    llRegisterAgreementView = null;
    keFuView.setOnClickListener(null);
    keFuView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
