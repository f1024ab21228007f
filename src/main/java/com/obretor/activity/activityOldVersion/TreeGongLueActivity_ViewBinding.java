/*
 * Assigns TreeGongLueActivity's six view fields, the web view and progress bar among them, by id
 * and type from a source view, and sets them back to null on unbind. Each lookup is required and
 * throws if its view is missing.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class TreeGongLueActivity_ViewBinding implements Unbinder {
  private TreeGongLueActivity target;

  @UiThread
  public TreeGongLueActivity_ViewBinding(TreeGongLueActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreeGongLueActivity_ViewBinding(TreeGongLueActivity target, View source) {
    this.target = target;

    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.iv_header_right = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'iv_header_right'", ImageView.class);
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    target.ll_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'll_pingjia'", LinearLayout.class);
    // The BridgeWebView is fetched with its concrete class, so the layout's view under this id
    // must be that type.
    target.bridge_web_view = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'bridge_web_view'", BridgeWebView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGongLueActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, and code that still runs on the activity would
    // see null views.
    target.header_left = null;
    target.iv_header_right = null;
    target.header_center = null;
    target.ll_pingjia = null;
    target.bridge_web_view = null;
    target.progress_bar = null;
  }
}
