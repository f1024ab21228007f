/*
 * Fills BackLetterActivity's nine @BindView fields from views found by id, and clears them again.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * looks up each id under the given source view. unbind drops the target reference before nulling
 * each field, so a second call finds it null and throws IllegalStateException.
 */
package com.obretor.activity.Activity2028Version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BackLetterActivity_ViewBinding implements Unbinder {
  private BackLetterActivity target;

  @UiThread
  public BackLetterActivity_ViewBinding(BackLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackLetterActivity_ViewBinding(BackLetterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'mTvDraft'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mIvImgHead = Utils.findRequiredViewAsType(source, R.id.iv_img_head, "field 'mIvImgHead'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvImgBottom = Utils.findRequiredViewAsType(source, R.id.iv_img_bottom, "field 'mIvImgBottom'", ImageView.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
    // Taken as a plain View, so only the view's presence is checked, not its type.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BackLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvDraft = null;
    target.mTvComplete = null;
    target.mIvImgHead = null;
    target.mTvContent = null;
    target.mIvImgBottom = null;
    target.mBridgeWebView = null;
    target.include_head_layout = null;
  }
}
