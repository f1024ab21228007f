/*
 * Fills the progress bar and bridge web view fields of a MemberListActivity from a view tree, then
 * clears them on unbind. The one-argument constructor searches the activity's whole window.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // Copying target into a local before nulling the field makes the binding single-use: a second
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mBridgeWebView = null;
  }
}
