/*
 * Binds the check-in activity's views for ButterKnife and releases them again. The constructor
 * looks up each view by id under a source view, the window's decor view by default, and writes it
 * into the activity's matching field. findRequiredViewAsType throws if a view is absent or of
 * another type. unbind nulls the same fields and drops the activity, so the binding can be cleared
 * only once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class NewPunchTheClockActivity_ViewBinding implements Unbinder {
  private NewPunchTheClockActivity target;

  public NewPunchTheClockActivity_ViewBinding(NewPunchTheClockActivity target) {
    // The decor view covers the whole window content, so every id set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public NewPunchTheClockActivity_ViewBinding(NewPunchTheClockActivity target, View source) {
    this.target = target;

    // The string names the field in the error that is thrown when the id is not found or the view
    // has another type.
    target.mIvImgErWeiMa = Utils.findRequiredViewAsType(source, R.id.iv_img_er_wei_ma, "field 'mIvImgErWeiMa'", ImageView.class);
    target.mIvImgBack = Utils.findRequiredViewAsType(source, R.id.iv_img_back, "field 'mIvImgBack'", ImageView.class);
    target.mIvImgShare = Utils.findRequiredViewAsType(source, R.id.iv_img_share, "field 'mIvImgShare'", ImageView.class);
    target.mClvImgUser = Utils.findRequiredViewAsType(source, R.id.clv_img_user, "field 'mClvImgUser'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mIvImgBigPic = Utils.findRequiredViewAsType(source, R.id.iv_img_big_pic, "field 'mIvImgBigPic'", ImageView.class);
    target.mRlLayoutImg = Utils.findRequiredViewAsType(source, R.id.rl_layout_img, "field 'mRlLayoutImg'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'mTvSignTitle'", TextView.class);
    target.mRlLayoutTextBg = Utils.findRequiredViewAsType(source, R.id.rl_layout_text_bg, "field 'mRlLayoutTextBg'", RelativeLayout.class);
    target.mIvImgPunchVipRecharge = Utils.findRequiredViewAsType(source, R.id.iv_img_punch_vip_recharge, "field 'mIvImgPunchVipRecharge'", ImageView.class);
    target.mIvImgShareTip = Utils.findRequiredViewAsType(source, R.id.iv_img_share_tip, "field 'mIvImgShareTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewPunchTheClockActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the views be collected after unbind, and any later use of them
    // in the activity fails with a NullPointerException.
    target.mIvImgErWeiMa = null;
    target.mIvImgBack = null;
    target.mIvImgShare = null;
    target.mClvImgUser = null;
    target.mTvUserName = null;
    target.mTvDay = null;
    target.mIvImgBigPic = null;
    target.mRlLayoutImg = null;
    target.mTvContent = null;
    target.mTvAuthor = null;
    target.mTvSignTitle = null;
    target.mRlLayoutTextBg = null;
    target.mIvImgPunchVipRecharge = null;
    target.mIvImgShareTip = null;
  }
}
