/*
 * Connects the chat activity's header, title, progress and follow views to its fields by resource
 * id when it is made, and clears them again in unbind. The one-argument constructor searches the
 * activity's whole window. The two-argument one searches any given root view, for example an
 * inflated layout. The binding keeps the activity only until unbind, which may run once.
 */
package com.obretor.rongyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.CompletedView;
import com.obretor.widgets.CircleImageView;

/**
 * Binds the chat screen's header, title, voice-call progress and follow views. Clicks are set by
 * the activity itself.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // The decor view is the window's root, so every id set by setContentView can be found beneath
    // it. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, built from the quoted field
    // description, when the id is absent or the view is not of the given class, so a layout change
    // shows up here rather than as a later null.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvImgEdit = Utils.findRequiredViewAsType(source, R.id.iv_img_edit, "field 'mIvImgEdit'", ImageView.class);
    target.mClvImgTitle = Utils.findRequiredViewAsType(source, R.id.clv_img_title, "field 'mClvImgTitle'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlLayoutTitleAndImg = Utils.findRequiredViewAsType(source, R.id.ll_layout_title_and_img, "field 'mLlLayoutTitleAndImg'", RelativeLayout.class);
    target.mIvImgQunLiaoYun = Utils.findRequiredViewAsType(source, R.id.iv_img_qun_liao_yun, "field 'mIvImgQunLiaoYun'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRlLayoutBg = Utils.findRequiredViewAsType(source, R.id.rl_layout_bg, "field 'mRlLayoutBg'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CompletedView.class);
    target.mRlLayoutTimeProgress = Utils.findRequiredViewAsType(source, R.id.rl_layout_time_progress, "field 'mRlLayoutTimeProgress'", RelativeLayout.class);
    // These two are bound as plain View, so only their presence is checked, not their class.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mIvImgNuanTag = Utils.findRequiredViewAsType(source, R.id.iv_img_nuan_tag, "field 'mIvImgNuanTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity even if a later
    // line throws.
    this.target = null;

    // Nulling the fields lets the views be collected after unbind and makes any later use of them
    // fail at once.
    target.mIvHeaderLeft = null;
    target.mIvHeaderRight = null;
    target.mRlLayout = null;
    target.mTvContent = null;
    target.mIvImgEdit = null;
    target.mClvImgTitle = null;
    target.mTvUserName = null;
    target.mLlLayoutTitleAndImg = null;
    target.mIvImgQunLiaoYun = null;
    target.mTvCenter = null;
    target.mRlLayoutBg = null;
    target.mProgressBar = null;
    target.mRlLayoutTimeProgress = null;
    target.include_head_layout = null;
    target.view_line = null;
    target.mTvTime = null;
    target.mTvFollow = null;
    target.mIvImgNuanTag = null;
  }
}
