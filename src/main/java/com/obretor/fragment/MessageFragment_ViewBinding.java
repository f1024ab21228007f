/*
 * Binds MessageFragment's header icons and title, the letter-message and recharge text, and the
 * avatar and VIP badge views to their layout views by id, and releases them on unbind. The
 * constructor is marked for the UI thread, and unbind must be called through super by any
 * subclass. After unbind the fragment's fields are null, so code that runs later must not touch
 * them.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

/**
 * Binds the header, letter badge, bean and avatar views of MessageFragment, and clears them again on unbind.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvQuChongZhi = Utils.findRequiredViewAsType(source, R.id.tv_qu_chong_zhi, "field 'mTvQuChongZhi'", TextView.class);
    target.mTvLetterMessage = Utils.findRequiredViewAsType(source, R.id.tv_letter_message, "field 'mTvLetterMessage'", TextView.class);
    target.mClvImgMiaoHead = Utils.findRequiredViewAsType(source, R.id.clv_img_miao_head, "field 'mClvImgMiaoHead'", CircleImageView.class);
    target.mIvImgUserVip = Utils.findRequiredViewAsType(source, R.id.iv_img_user_vip, "field 'mIvImgUserVip'", ImageView.class);
    target.mIvImgVipGif = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_gif, "field 'mIvImgVipGif'", ImageView.class);
    target.mIvImgVipMedal = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_medal, "field 'mIvImgVipMedal'", ImageView.class);
    // The VIP gif tag is an included layout, bound as its RelativeLayout root.
    target.mIncludeVipGifTag = Utils.findRequiredViewAsType(source, R.id.include_vip_gif_tag, "field 'mIncludeVipGifTag'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mIvHeaderRight = null;
    target.mTvCenter = null;
    target.mTvQuChongZhi = null;
    target.mTvLetterMessage = null;
    target.mClvImgMiaoHead = null;
    target.mIvImgUserVip = null;
    target.mIvImgVipGif = null;
    target.mIvImgVipMedal = null;
    target.mIncludeVipGifTag = null;
  }
}
