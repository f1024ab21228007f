/*
 * Assigns TreeDongTaiActivity's five view fields by looking each up by id and type in a source
 * view, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, so it needs the content view to be set first.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class TreeDongTaiActivity_ViewBinding implements Unbinder {
  private TreeDongTaiActivity target;

  @UiThread
  public TreeDongTaiActivity_ViewBinding(TreeDongTaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreeDongTaiActivity_ViewBinding(TreeDongTaiActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.ll_dong_ai_gone = Utils.findRequiredViewAsType(source, R.id.ll_dong_ai_gone, "field 'll_dong_ai_gone'", LinearLayout.class);
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDongTaiActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, which is why TreeDongTaiActivity's network
    // callbacks check mSwipeRefreshLayout for null.
    target.header_left = null;
    target.ll_dong_ai_gone = null;
    target.header_center = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
