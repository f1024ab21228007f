/*
 * Binds the activity's progress bar and web view by view id and clears them on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails if a
 * view is absent or has the wrong type. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class TaiKongDongActivity_ViewBinding implements Unbinder {
  private TaiKongDongActivity target;

  public TaiKongDongActivity_ViewBinding(TaiKongDongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaiKongDongActivity_ViewBinding(TaiKongDongActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    TaiKongDongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mBridgeWebView = null;
  }
}
