/*
 * Connects YiYuDiTuActivity's @BindView fields to their views: the constructor finds each id under
 * a root view and assigns it, and unbind sets the fields back to null. The one-argument
 * constructor uses the activity window's decor view as that root, so it has to run after the
 * layout is set.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class YiYuDiTuActivity_ViewBinding implements Unbinder {
  private YiYuDiTuActivity target;

  public YiYuDiTuActivity_ViewBinding(YiYuDiTuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiYuDiTuActivity_ViewBinding(YiYuDiTuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.iv_img_ti_jiao_di_zhi = Utils.findRequiredViewAsType(source, R.id.iv_img_ti_jiao_di_zhi, "field 'iv_img_ti_jiao_di_zhi'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    YiYuDiTuActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later unbind call hits the check above.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.iv_img_ti_jiao_di_zhi = null;
    target.mProgressBar = null;
    target.mBridgeWebView = null;
  }
}
