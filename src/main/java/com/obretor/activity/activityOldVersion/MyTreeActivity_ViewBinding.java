/*
 * Fills MyTreeActivity's header, image, web view, progress bar and container fields from views
 * found by id, and nulls them again on unbind. Only references are set and no listeners are
 * attached, so unbind has nothing to detach. Its one check is a guard against running twice.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.NewWebView;

public class MyTreeActivity_ViewBinding implements Unbinder {
  private MyTreeActivity target;

  public MyTreeActivity_ViewBinding(MyTreeActivity target) {
    // Searches the whole window via the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTreeActivity_ViewBinding(MyTreeActivity target, View source) {
    this.target = target;

    // All lookups are required; a missing id or wrong widget class throws IllegalStateException
    // with the quoted field name, aborting the bind.
    target.iv_header_right = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'iv_header_right'", ImageView.class);
    target.iv_tree_bg_img = Utils.findRequiredViewAsType(source, R.id.iv_tree_bg_img, "field 'iv_tree_bg_img'", ImageView.class);
    target.iv_load_img = Utils.findRequiredViewAsType(source, R.id.iv_load_img, "field 'iv_load_img'", ImageView.class);
    target.ll_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'll_pingjia'", LinearLayout.class);
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    // Unlike the other lookups, this one has no type check, so any view class under ic_top_menu is
    // accepted and stored as a plain View.
    target.ic_top_menu = Utils.findRequiredView(source, R.id.ic_top_menu, "field 'ic_top_menu'");
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    // bridge_web_view must be the custom NewWebView in the layout; a stock WebView under that id
    // fails the type check.
    target.bridge_web_view = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'bridge_web_view'", NewWebView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The field name differs from the id: the layout must contain fl_container, not anything named
    // after mFrameLayout.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyTreeActivity target = this.target;
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views, the web view included, be collected instead of staying
    // reachable through the activity.
    target.iv_header_right = null;
    target.iv_tree_bg_img = null;
    target.iv_load_img = null;
    target.ll_pingjia = null;
    target.header_left = null;
    target.ic_top_menu = null;
    target.header_center = null;
    target.bridge_web_view = null;
    target.progress_bar = null;
    target.mFrameLayout = null;
  }
}
