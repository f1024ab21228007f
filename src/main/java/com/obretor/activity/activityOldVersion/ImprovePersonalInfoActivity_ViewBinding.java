/*
 * Looks up the views of the personal-info layout under a root view, stores each in a field of the
 * target activity, and sends clicks on four of them (back arrow, agreement row, customer-service
 * row, privacy-policy text) to the target's onViewClicked(View). The constructor does all of the
 * binding at once. unbind reverses it by nulling the target's view fields and detaching the four
 * click listeners. The target field doubles as the bound/unbound flag, so unbind may run only once
 * per instance.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class ImprovePersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the bindings are
   * already gone.
   */
  private ImprovePersonalInfoActivity target;

  /**
   * Each of these four fields keeps one view that received a click listener, so unbind can remove
   * that listener after the target's own fields are nulled; they are assigned only in the
   * constructor.
   */
  private View view2131296952;

  private View view2131299568;

  private View view2131297685;

  private View view2131297490;

  /**
   * Binds against the activity's whole decor view, so the activity must already have set its
   * content view, otherwise the required lookups throw.
   */
  public ImprovePersonalInfoActivity_ViewBinding(ImprovePersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * expected class; the quoted description names the field in that error.
   */
  public ImprovePersonalInfoActivity_ViewBinding(final ImprovePersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    view2131296952 = view;
    // The debouncing listener ignores further clicks until the main thread has posted back, so a
    // rapid double tap calls onViewClicked once; the clicked view is passed through so the target
    // can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mClvImgHeadNew = Utils.findRequiredViewAsType(source, R.id.clv_img_head_new, "field 'mClvImgHeadNew'", CircleImageView.class);
    target.mIvImgJiaHao = Utils.findRequiredViewAsType(source, R.id.iv_img_jia_hao, "field 'mIvImgJiaHao'", ImageView.class);
    target.mRlLayoutAddHead = Utils.findRequiredViewAsType(source, R.id.rl_layout_add_head, "field 'mRlLayoutAddHead'", RelativeLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mIvImgSuiJi = Utils.findRequiredViewAsType(source, R.id.iv_img_sui_ji, "field 'mIvImgSuiJi'", ImageView.class);
    // This field is kept as a plain View with no cast, so any view type under this id is accepted.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mCbZhuCe = Utils.findRequiredViewAsType(source, R.id.cb_zhu_ce, "field 'mCbZhuCe'", TextView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mTvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'mTvRegisterAgreement'", TextView.class);
    target.mTvXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xie_yi, "field 'mTvXieYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_register_agreement, "field 'mLlRegisterAgreement' and method 'onViewClicked'");
    target.mLlRegisterAgreement = Utils.castView(view, R.id.ll_register_agreement, "field 'mLlRegisterAgreement'", LinearLayout.class);
    view2131297685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCllPhone = Utils.findRequiredViewAsType(source, R.id.tv_cll_phone, "field 'mTvCllPhone'", TextView.class);
    target.mTvKeFu = Utils.findRequiredViewAsType(source, R.id.tv_ke_fu, "field 'mTvKeFu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ke_fu, "field 'mLlKeFu' and method 'onViewClicked'");
    target.mLlKeFu = Utils.castView(view, R.id.ll_ke_fu, "field 'mLlKeFu'", LinearLayout.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy' and method 'onViewClicked'");
    target.mTvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'mTvPrivacyPolicy'", TextView.class);
    view2131299568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both checkboxes are bound without listeners here.
    target.mCbXy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'mCbXy'", CheckBox.class);
    target.mCbYs = Utils.findRequiredViewAsType(source, R.id.cb_ys, "field 'mCbYs'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copying into a local before nulling the field lets the rest of the method use the target
    // while a second call already sees null and throws.
    ImprovePersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the activity's references to the view tree.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mClvImgHeadNew = null;
    target.mIvImgJiaHao = null;
    target.mRlLayoutAddHead = null;
    target.mEtName = null;
    target.mIvImgSuiJi = null;
    target.include_head_layout = null;
    target.mCbZhuCe = null;
    target.mClvImgHead = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mTvRegisterAgreement = null;
    target.mTvXieYi = null;
    target.mLlRegisterAgreement = null;
    target.mTvCllPhone = null;
    target.mTvKeFu = null;
    target.mLlKeFu = null;
    target.mLlLayoutBottom = null;
    target.mTvPrivacyPolicy = null;
    target.mCbXy = null;
    target.mCbYs = null;

    // Listeners are removed through the saved views because the target's fields were just nulled;
    // all four are non-null here, since the constructor either sets each of them or throws.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297685.setOnClickListener(null);
    view2131297685 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131299568.setOnClickListener(null);
    view2131299568 = null;
  }
}
