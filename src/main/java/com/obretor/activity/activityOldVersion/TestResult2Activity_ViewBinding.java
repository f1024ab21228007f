/*
 * Binds the five header and content views of a TestResult2Activity layout into that activity's
 * fields, and clears them again on unbind. The one-argument constructor looks the views up under
 * the window's decor view. Each lookup is required, so a missing or wrongly typed view fails
 * during construction.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class TestResult2Activity_ViewBinding implements Unbinder {
  private TestResult2Activity target;

  public TestResult2Activity_ViewBinding(TestResult2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `source` is the root searched by id; the fields are assigned in place on `target`, so they are
   * ready as soon as the constructor returns.
   */
  public TestResult2Activity_ViewBinding(TestResult2Activity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mIvImgConfirm = Utils.findRequiredViewAsType(source, R.id.iv_img_confirm, "field 'mIvImgConfirm'", ImageView.class);
    target.bridge_web_view = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'bridge_web_view'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    TestResult2Activity target = this.target;
    // A second `unbind` finds `target` already nulled and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRight = null;
    target.mIvImgConfirm = null;
    target.bridge_web_view = null;
  }
}
