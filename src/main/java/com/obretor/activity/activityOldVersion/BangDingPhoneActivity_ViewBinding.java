/*
 * Fills BangDingPhoneActivity's eleven view fields from views found by id under a root view. A
 * debounced click listener goes only on the cancel view, and it calls the activity's
 * onViewClicked. mTvBangDing is bound without a listener here, and the activity attaches its own
 * in initView. unbind nulls every field, removes the cancel listener through the saved reference,
 * and throws if it is called twice.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class BangDingPhoneActivity_ViewBinding implements Unbinder {
  private BangDingPhoneActivity target;

  /**
   * Saved so unbind can remove the listener after mTvCancel has been set to null.
   */
  private View viewTvCancel;

  /**
   * Searches the whole window through its decor view.
   */
  public BangDingPhoneActivity_ViewBinding(BangDingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BangDingPhoneActivity_ViewBinding(final BangDingPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mClvImg1 = Utils.findRequiredViewAsType(source, R.id.clv_img_1, "field 'mClvImg1'", CircleImageView.class);
    target.mLlHead1 = Utils.findRequiredViewAsType(source, R.id.ll_head_1, "field 'mLlHead1'", LinearLayout.class);
    target.mIvImgJianTou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'mIvImgJianTou'", ImageView.class);
    target.mClvImg2 = Utils.findRequiredViewAsType(source, R.id.clv_img_2, "field 'mClvImg2'", CircleImageView.class);
    target.mLlHead2 = Utils.findRequiredViewAsType(source, R.id.ll_head_2, "field 'mLlHead2'", LinearLayout.class);
    target.mTvRemindText = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'mTvRemindText'", TextView.class);
    target.mTvBangDing = Utils.findRequiredViewAsType(source, R.id.tv_bang_ding, "field 'mTvBangDing'", TextView.class);
    // findRequiredView is followed by castView, instead of a single call, so the untyped view can
    // be kept and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_name_1'", TextView.class);
    target.tv_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_name_2'", TextView.class);
  }

  @Override
  public void unbind() {
    BangDingPhoneActivity target = this.target;
    // Fails on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mClvImg1 = null;
    target.mLlHead1 = null;
    target.mIvImgJianTou = null;
    target.mClvImg2 = null;
    target.mLlHead2 = null;
    target.mTvRemindText = null;
    target.mTvBangDing = null;
    target.mTvCancel = null;
    target.tv_name_1 = null;
    target.tv_name_2 = null;

    // Removing the listener drops the cancel view's reference back to the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
